/*
 * Immutable triple that LauncherFactory.applyTheme turns into an intent; its fields and
 * constructor are package-private, so only this package creates or reads one.
 */
package com.ixvalio.huawei.matex.xs.themes.and.launcher.wallpapers.model;

/**
 * One launcher's parameters: its package id, the action that applies a theme to it, and the name
 * of the extra that carries the theme's package.
 */
public class LaunchParams {
    final String packageName;
    final String applyAction;
    final String themeExtra;

    LaunchParams(String packageName, String applyAction, String themeExtra) {
        this.packageName = packageName;
        this.applyAction = applyAction;
        this.themeExtra = themeExtra;
    }
}
