/*
 * Builds whichever activity the manifest names for launching, found through the package manager's
 * launch intent. It then walks the siblings of the apex view and prints each row's first and
 * second text. Last, it prints the title and message of the newest alert dialog.
 */
package com.ixvalio.huawei.matex.xs.themes.and.launcher.wallpapers;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The app's start in Robolectric, its host here: opens the activity that the manifest declares
 * for MAIN/LAUNCHER, as a home screen does, and prints what the screen then shows. Not one of the
 * tests: run it by `mvn -q test -Dtest=StartScreen`.
 */
@RunWith(RobolectricTestRunner.class)
public class StartScreen {
    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent home = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // setup() runs create, start and resume, so the texts and the dialog exist before they are
        // read; asSubclass throws ClassCastException if the named class is not an Activity.
        Activity screen = Robolectric.buildActivity(
                Class.forName(home.getComponent().getClassName()).asSubclass(Activity.class), home).setup().get();
        ViewGroup rows = (ViewGroup) screen.findViewById(R.id.apex).getParent();
        for (int i = 0; i < rows.getChildCount(); i++)
            if (rows.getChildAt(i).getId() != R.id.banner_container) {
                ViewGroup row = (ViewGroup) rows.getChildAt(i);
                System.out.println(((TextView) row.getChildAt(0)).getText() + ": " + ((TextView) row.getChildAt(1)).getText());
            }
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        System.out.println("Dialog: " + shadowOf(dialog).getTitle() + " " + shadowOf(dialog).getMessage());
    }
}
