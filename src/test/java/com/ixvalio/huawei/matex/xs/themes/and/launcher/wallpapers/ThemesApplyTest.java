/*
 * Robolectric tests of the ThemesApply screen. Each test may first fake installed apps with
 * install(), which the shadow package manager then resolves against, and then builds a fresh
 * activity through create, start and resume with open(). click() runs queued main-looper work, so
 * dialogs and recorded intents exist before the asserts. dialog() is always the newest alert
 * dialog, and getNextStartedActivity pops recorded starts in order rather than launching them.
 */
package com.ixvalio.huawei.matex.xs.themes.and.launcher.wallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPackageManager;

@RunWith(RobolectricTestRunner.class)
public class ThemesApplyTest {
    private static ThemesApply open() {
        return Robolectric.buildActivity(ThemesApply.class).setup().get();
    }

    /** Installs an app with one activity that takes the filter's intents. */
    private static void install(String packageName, IntentFilter filter) throws Exception {
        ComponentName activity = new ComponentName(packageName, packageName + ".Main");
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        // The activity must be registered first; adding a filter to an unknown activity throws
        // NameNotFoundException.
        packages.addActivityIfNotPresent(activity);
        packages.addIntentFilterForActivity(activity, filter);
    }

    private static void click(View view) {
        view.performClick();
        // Dialog button handlers and dismissals are posted to the main looper; idling runs them
        // before the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static AlertDialog dialog() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void statusShowsWhichLaunchersAreInstalled() throws Exception {
        // Apex gets only a MAIN/LAUNCHER filter, and that alone makes its status read installed,
        // while Nova, never installed, reads not installed.
        IntentFilter home = new IntentFilter(Intent.ACTION_MAIN);
        home.addCategory(Intent.CATEGORY_LAUNCHER);
        install("com.anddoes.and", home);
        ThemesApply screen = open();
        assertEquals("installed", ((TextView) screen.findViewById(R.id.apexinstall)).getText().toString());
        assertEquals("not installed", ((TextView) screen.findViewById(R.id.novatext)).getText().toString());
    }

    @Test
    public void startupNoticeShowsAndOkClosesIt() {
        open();
        assertTrue(dialog().isShowing());
        assertEquals("Action Required !", shadowOf(dialog()).getTitle());
        click(dialog().getButton(AlertDialog.BUTTON_NEGATIVE));
        assertFalse(dialog().isShowing());
    }

    @Test
    public void bannerSitsInItsContainerAndTheInterstitialShows() {
        ThemesApply screen = open();
        // The ad view here is a plain grey view, so this only checks that the activity put it
        // first in the container.
        assertTrue(((LinearLayout) screen.findViewById(R.id.banner_container)).getChildAt(0) instanceof AdView);
        // The stub's show calls onInterstitialDisplayed at once, so the log line is already
        // written when setup returns.
        assertTrue(ShadowLog.getLogsForTag("ThemesApply").stream()
                .anyMatch(log -> log.msg.equals("Interstitial ad displayed.")));
    }

    @Test
    public void tappingAnInstalledLauncherAppliesTheThemeWithoutAPrompt() throws Exception {
        IntentFilter apply = new IntentFilter("com.teslacoilsw.and.APPLY_ICON_THEME");
        // Without CATEGORY_DEFAULT, applyTheme's MATCH_DEFAULT_ONLY lookup would skip this
        // activity and Nova would count as unable to take the theme.
        apply.addCategory(Intent.CATEGORY_DEFAULT);
        install("com.teslacoilsw.and", apply);
        ThemesApply screen = open();
        AlertDialog notice = dialog();
        click(screen.findViewById(R.id.nova));
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals("com.teslacoilsw.and.APPLY_ICON_THEME", started.getAction());
        assertEquals("com.teslacoilsw.and", started.getPackage());
        assertEquals(screen.getPackageName(), started.getStringExtra("com.teslacoilsw.and.extra.ICON_THEME_PACKAGE"));
        // The startup notice is still the newest dialog, which shows the tap raised no prompt.
        assertSame(notice, dialog());
    }

    @Test
    public void tappingAMissingLauncherOffersItsStorePageAndNoClosesThePrompt() {
        ThemesApply screen = open();
        // Each row holds a view id, the name in the prompt text and the package in the store link;
        // nothing is installed, so every tap prompts.
        Object[][] rows = {{R.id.apex, "Apex", "com.anddoes.and"}, {R.id.nova, "Nova", "com.teslacoilsw.and"},
                {R.id.adw, "ADW", "org.adw.and"}, {R.id.smart, "Smart", "ginlemon.flowerfree"},
                {R.id.clancher, "C", "com.cma.and.lite"}, {R.id.go, "GO", "com.gau.go.launcherex"},
                {R.id.solo, "SOLO", "home.solo.and.free"}, {R.id.apus, "APUS", "com.apusapps.and"}};
        for (Object[] row : rows) {
            click(screen.findViewById((Integer) row[0]));
            assertEquals("and not installed", shadowOf(dialog()).getTitle());
            assertEquals("You have to install " + row[1] + " and from Google play in order to apply this themes."
                    + " Do you want to install " + row[1] + " and from Play Store ?", shadowOf(dialog()).getMessage());
            click(dialog().getButton(AlertDialog.BUTTON_POSITIVE));
            // checkActivities is off by default, so the market: intent is recorded though no app
            // resolves it.
            assertEquals("market://details?id=" + row[2], shadowOf(screen).getNextStartedActivity().getDataString());
        }
        click(screen.findViewById(R.id.apex));
        click(dialog().getButton(AlertDialog.BUTTON_NEGATIVE));
        assertFalse(dialog().isShowing());
        // The loop already popped every start, so null shows that No started nothing.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void withNoStoreAppYesOpensTheStoreWebPage() throws Exception {
        IntentFilter browser = new IntentFilter(Intent.ACTION_VIEW);
        browser.addCategory(Intent.CATEGORY_DEFAULT);
        browser.addDataScheme("http");
        install("com.android.browser", browser);
        // Now starts that nothing resolves throw ActivityNotFoundException, so the market: link
        // fails unrecorded and only the http page, which the fake browser takes, is recorded.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ThemesApply screen = open();
        click(screen.findViewById(R.id.go));
        click(dialog().getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals("http://play.google.com/store/apps/details?id=com.gau.go.launcherex",
                shadowOf(screen).getNextStartedActivity().getDataString());
    }
}
