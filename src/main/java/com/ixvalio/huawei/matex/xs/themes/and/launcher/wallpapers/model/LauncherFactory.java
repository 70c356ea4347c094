/*
 * Supplies fixed launcher descriptions and sends a theme to one of them. Each getter builds a new
 * LaunchParams on every call. applyTheme turns one into an intent aimed at that launcher's package
 * and asks the package manager whether any activity there handles it. It starts the activity only
 * then, so an absent launcher gives false instead of the ActivityNotFoundException that
 * startActivity throws when nothing matches.
 */
package com.ixvalio.huawei.matex.xs.themes.and.launcher.wallpapers.model;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

/**
 * The parameters of each supported launcher, and applying a theme to one of them.
 */
public class LauncherFactory {
    public static LaunchParams getApexLauncher() {
        return new LaunchParams("com.anddoes.and", "com.anddoes.and.SET_THEME", "com.anddoes.and.THEME_PACKAGE_NAME");
    }

    public static LaunchParams getNovaLauncher() {
        return new LaunchParams("com.teslacoilsw.and", "com.teslacoilsw.and.APPLY_ICON_THEME", "com.teslacoilsw.and.extra.ICON_THEME_PACKAGE");
    }

    public static LaunchParams getAdwLauncher() {
        return new LaunchParams("org.adw.and", "org.adw.and.SET_THEME", "org.adw.and.theme.NAME");
    }

    public static LaunchParams getSmartLauncher() {
        return new LaunchParams("ginlemon.flowerfree", "ginlemon.smartlauncher.setGSLTHEME", "package");
    }

    public static LaunchParams getCLauncher() {
        return new LaunchParams("com.cma.and.lite", "com.cma.and.lite.APPLY_THEME", "com.cma.and.lite.THEME_PACKAGE_NAME");
    }

    public static LaunchParams getGoLauncher() {
        return new LaunchParams("com.gau.go.launcherex", "com.gau.go.launcherex.MyThemes.mythemeaction", "pkgname");
    }

    public static LaunchParams getSoloLauncher() {
        return new LaunchParams("home.solo.and.free", "home.solo.and.free.APPLY_THEME", "EXTRA_PACKAGENAME");
    }

    public static LaunchParams getApusLauncher() {
        return new LaunchParams("com.apusapps.and", "com.apusapps.and.APPLY_THEME", "com.apusapps.and.THEME_PACKAGE_NAME");
    }

    /**
     * Starts the launcher's apply action with themePackage as the theme. Returns false, starting
     * nothing, when the launcher is not installed or none of its activities takes that action.
     */
    public static boolean applyTheme(LaunchParams launcher, Activity activity, String themePackage) {
        // setPackage limits resolution to this launcher, so another app that declares the same
        // action is never chosen.
        Intent apply = new Intent(launcher.applyAction)
                .setPackage(launcher.packageName)
                .putExtra(launcher.themeExtra, themePackage);
        // MATCH_DEFAULT_ONLY keeps only activities whose filter lists CATEGORY_DEFAULT, the ones
        // startActivity can reach with this intent, so true means the start finds a target.
        if (activity.getPackageManager().resolveActivity(apply, PackageManager.MATCH_DEFAULT_ONLY) == null)
            return false;
        activity.startActivity(apply);
        return true;
    }
}
