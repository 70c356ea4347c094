/*
 * Shows a screen that reports which of eight launcher apps are present, lets the user tap one to
 * apply this app's theme through it, and offers a store page when that fails. onCreate does all
 * the setup in order. It loads a banner ad and an interstitial ad, then reads the installed
 * launcher-category packages once through getLauncherPackages to fill eight status labels. It then
 * shows a prompt dialog and wires eight click handlers. Each handler asks LauncherFactory for that
 * launcher's LaunchParams and passes them to LauncherFactory.applyTheme; on a false result it
 * reuses the shared dialogBuilder to offer an install. onDestroy releases the two ads.
 */
package com.ixvalio.huawei.matex.xs.themes.and.launcher.wallpapers;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ixvalio.huawei.matex.xs.themes.and.launcher.wallpapers.model.LaunchParams;
import com.ixvalio.huawei.matex.xs.themes.and.launcher.wallpapers.model.LauncherFactory;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps one LaunchParams field, one tile layout and one status label per launcher. The layouts and
 * labels are bound in onCreate, so they stay null until setContentView and the lookups there have
 * run.
 */
public class ThemesApply extends AppCompatActivity {
    /**
     * Kept as a Context so the inner listeners can reach it; it is this activity itself, so the
     * later (Activity) casts always succeed.
     */
    private final Context context = this;
    /**
     * Log tag taken from the class's simple name; every ad callback below logs under it.
     */
    private final String tag = ThemesApply.class.getSimpleName();
    /**
     * Each LaunchParams field is filled only when its tile is tapped, and a fresh LauncherFactory
     * result replaces it on every tap; it is passed straight to applyTheme and not read anywhere
     * else in this class.
     */
    private LaunchParams apexLauncher;
    private LaunchParams adwLauncher;
    private LaunchParams novaLauncher;
    private LaunchParams smartLauncher;
    private LaunchParams cLauncher;
    private LaunchParams goLauncher;
    private LaunchParams soloLauncher;
    private LaunchParams apusLauncher;
    /**
     * Holds the result of the most recent applyTheme call. All eight click handlers share it and
     * each tap overwrites it. It starts false and is only ever assigned boolean results.
     */
    private Boolean installed = false;
    /**
     * Both ads are kept as fields so that onDestroy can destroy them.
     */
    private AdView bannerAd;
    private InterstitialAd interstitialAd;
    /**
     * One builder serves the opening prompt and every install offer. Values set on it persist
     * between uses, so anything one handler sets and another does not reset, such as
     * setCancelable(true), carries over to the next dialog it shows.
     */
    private AlertDialog.Builder dialogBuilder;

    /**
     * Builds a MAIN/LAUNCHER intent and asks the PackageManager for each activity that matches it,
     * returning the owning package name of each match in the order they were resolved. A package
     * with more than one such activity appears more than once, and if nothing matches the loop
     * adds nothing and an empty list is returned. onCreate calls this once.
     */
    protected List<String> getLauncherPackages() {
        final Intent launcherQuery = new Intent(Intent.ACTION_MAIN, null);
        launcherQuery.addCategory(Intent.CATEGORY_LAUNCHER);
        launcherQuery.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        List<ResolveInfo> resolveInfos = getPackageManager().queryIntentActivities(launcherQuery, 0);
        List<String> packageNames = new ArrayList<String>();
        // Goes through activityInfo.applicationInfo to reach the package name of the app that owns
        // each resolved activity.
        for (ResolveInfo resolveInfo : resolveInfos)
            packageNames.add(resolveInfo.activityInfo.applicationInfo.packageName);
        return packageNames;
    }

    /**
     * Tappable tiles, one per launcher, bound in onCreate after the layout is inflated; each one
     * gets a single click listener there.
     */
    LinearLayout apexLayout;
    LinearLayout novaLayout;
    LinearLayout adwLayout;
    LinearLayout smartLayout;
    LinearLayout cLayout;
    LinearLayout goLayout;
    LinearLayout soloLayout;
    LinearLayout apusLayout;

    /**
     * Labels that read "installed" or "not installed" for their launcher. They are set once in
     * onCreate and nothing in this class updates them again, so installing a launcher while this
     * screen is open does not change them.
     */
    TextView apexStatus;
    TextView cStatus;
    TextView novaStatus;
    TextView adwStatus;
    TextView smartStatus;
    TextView soloStatus;
    TextView goStatus;
    TextView apusStatus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be inflated before any findViewById call below, or every lookup returns
        // null.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_themes_apply);

        //* Banner Ad
        bannerAd = new AdView(this, getString(R.string.facebook_banner), AdSize.BANNER_HEIGHT_50);
        // The banner is added to banner_container before loadAd, so it fills that slot when the ad
        // arrives; its placement id comes from the facebook_banner string resource.
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(bannerAd);
        bannerAd.loadAd();

        //Interstitial Ad
        AudienceNetworkAds.initialize(this);
        // The SDK is initialized just before the interstitial is created, and the interstitial's
        // placement id comes from the facebook_Int string resource.
        interstitialAd = new InterstitialAd(this, getString(R.string.facebook_Int));

        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial displayed callback
                Log.e(tag, "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
                Log.e(tag, "Interstitial ad dismissed.");
            }

            // A load failure is only logged; the screen keeps working, just with no interstitial.
            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback

                Log.e(tag, "Interstitial ad failed to load: " + adError.getErrorMessage());
            }

            // Shows the interstitial the moment it finishes loading, so it appears over this
            // screen without any user action.
            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                Log.d(tag, "Interstitial ad is loaded and ready to be displayed!");
                // Show the ad
                interstitialAd.show();
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
                Log.d(tag, "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
                Log.d(tag, "Interstitial ad impression logged!");
            }
        };
        // The listener is attached before loadAd so that onAdLoaded is in place when the load
        // completes.
        interstitialAd.setAdListener(interstitialAdListener);

        // load the ad
        interstitialAd.loadAd();
        //Interstitial ad Code end

        apexStatus = findViewById(R.id.apexinstall);
        cStatus = findViewById(R.id.ctext);
        novaStatus = findViewById(R.id.novatext);
        adwStatus = findViewById(R.id.adwtext);
        smartStatus = findViewById(R.id.smarthtext);
        soloStatus = findViewById(R.id.solotext);
        goStatus = findViewById(R.id.gotext);
        apusStatus = findViewById(R.id.apustext);

        // A single query serves all eight checks below; each check is an exact string match of one
        // package name against this list.
        List<String> launchers = getLauncherPackages();

        // Each check sets text in both branches, so every label ends up showing a definite state.
        // For example, if the list holds the package tested here, this label reads "installed";
        // any package missing from the list gives "not installed".
        if (launchers.contains("com.anddoes.and"))
            apexStatus.setText("installed");
        else apexStatus.setText("not installed");

        if (launchers.contains("com.teslacoilsw.and"))
            novaStatus.setText("installed");
        else novaStatus.setText("not installed");

        if (launchers.contains("org.adw.and"))
            adwStatus.setText("installed");
        else adwStatus.setText("not installed");

        if (launchers.contains("ginlemon.flowerfree"))
            smartStatus.setText("installed");
        else smartStatus.setText("not installed");

        if (launchers.contains("com.cma.and.lite"))
            cStatus.setText("installed");
        else cStatus.setText("not installed");

        if (launchers.contains("com.gau.go.launcherex"))
            goStatus.setText("installed");
        else goStatus.setText("not installed");

        if (launchers.contains("home.solo.and.free"))
            soloStatus.setText("installed");
        else soloStatus.setText("not installed");

        if (launchers.contains("com.apusapps.and"))
            apusStatus.setText("installed");
        else apusStatus.setText("not installed");

        // Tiles are bound here, after the status checks; the click listeners below depend on these
        // fields being set.
        apexLayout = findViewById(R.id.apex);
        novaLayout = findViewById(R.id.nova);
        adwLayout = findViewById(R.id.adw);
        smartLayout = findViewById(R.id.smart);
        cLayout = findViewById(R.id.clancher);
        goLayout = findViewById(R.id.go);
        soloLayout = findViewById(R.id.solo);
        apusLayout = findViewById(R.id.apus);

        // The builder is made with the activity context and first set up as the intro prompt,
        // whose OK button only cancels the dialog.
        dialogBuilder = new AlertDialog.Builder(context);
        dialogBuilder.setTitle("Action Required !")
                .setIcon(R.mipmap.launcher50)
                .setMessage("To apply this themes, choose one of the following launchers.")
                .setNegativeButton(R.string.dialogue_OK, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });

        // The prompt is shown every time onCreate runs, which includes each time the system
        // recreates the activity.
        AlertDialog dialog = dialogBuilder.create();
        dialog.show();

        // Each of the eight click handlers below follows the same pattern. It fetches its
        // launcher's LaunchParams from LauncherFactory, calls applyTheme with this activity and
        // the app's own package name, and only when that returns false reconfigures the shared
        // builder to show an install offer.
        soloLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                soloLauncher = LauncherFactory.getSoloLauncher();
                // Passes this app's own package name along with the launcher parameters; only the
                // boolean result is used here, and a true result leaves the screen without a
                // dialog.
                installed = LauncherFactory.applyTheme(soloLauncher, (Activity) context, getPackageName());

                if (!installed) {
                    // Title, message, icon and both buttons are set again on every failed tap, so
                    // text left over from the intro prompt or an earlier tap is replaced. The "No"
                    // button has a null listener, so it only closes the dialog.
                    dialogBuilder.setTitle("and not installed")
                            .setMessage("You have to install SOLO and from Google play in order to apply this themes. Do you want to install SOLO and from Play Store ?")
                            .setIcon(R.mipmap.launcher50)
                            .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Tries the market: scheme first, which opens a store app if
                                    // one handles it. If no activity does, the
                                    // ActivityNotFoundException sends it to the web URL instead.
                                    // If that second startActivity also finds no handler, its
                                    // exception is not caught here.
                                    try {
                                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=home.solo.and.free")));
                                    } catch (ActivityNotFoundException error) {
                                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=home.solo.and.free")));
                                    }
                                }
                            })
                            .setNegativeButton("No", null)
                            .show();
                }
            }
        });

        // Same pattern as the tile above, with its own LauncherFactory getter and store package
        // id.
        apusLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                apusLauncher = LauncherFactory.getApusLauncher();
                installed = LauncherFactory.applyTheme(apusLauncher, (Activity) context, getPackageName());

                if (!installed) {
                    dialogBuilder.setTitle("and not installed")
                            .setMessage("You have to install APUS and from Google play in order to apply this themes. Do you want to install APUS and from Play Store ?")
                            .setIcon(R.mipmap.launcher50)
                            .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    try {
                                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.apusapps.and")));
                                    } catch (ActivityNotFoundException error) {
                                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.apusapps.and")));
                                    }
                                }
                            })
                            .setNegativeButton("No", null)
                            .show();
                }
            }
        });

        // Same pattern again; the store package id used in both URLs is the one tested for this
        // tile's status label.
        goLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goLauncher = LauncherFactory.getGoLauncher();
                installed = LauncherFactory.applyTheme(goLauncher, (Activity) context, getPackageName());

                if (!installed) {

                    dialogBuilder.setTitle("and not installed")
                            .setMessage("You have to install GO and from Google play in order to apply this themes. Do you want to install GO and from Play Store ?")
                            .setIcon(R.mipmap.launcher50)
                            .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    try {
                                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.gau.go.launcherex")));
                                    } catch (ActivityNotFoundException error) {
                                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.gau.go.launcherex")));
                                    }
                                }
                            })
                            .setNegativeButton("No", null)
                            .show();
                }
            }
        });

        // Unlike the first three handlers, this one also calls setCancelable(true) on the shared
        // builder.
        apexLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                apexLauncher = LauncherFactory.getApexLauncher();
                installed = LauncherFactory.applyTheme(apexLauncher, (Activity) context, getPackageName());
                if (!installed) {
                    // setCancelable(true) stays set on the shared builder after this, so later
                    // dialogs from the handlers that do not set it inherit it.
                    dialogBuilder.setTitle("and not installed")
                            .setMessage("You have to install Apex and from Google play in order to apply this themes. Do you want to install Apex and from Play Store ?")
                            .setIcon(R.mipmap.launcher50)
                            .setCancelable(true)
                            .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    try {
                                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.anddoes.and")));
                                    } catch (ActivityNotFoundException error) {
                                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.anddoes.and")));
                                    }
                                }
                            })
                            .setNegativeButton("No", null)
                            .show();
                }
            }

        });

        // Same pattern as above, including setCancelable(true) on the shared builder.
        novaLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                novaLauncher = LauncherFactory.getNovaLauncher();
                installed = LauncherFactory.applyTheme(novaLauncher, (Activity) context, getPackageName());

                if (!installed) {
                    dialogBuilder.setTitle("and not installed")
                            .setMessage("You have to install Nova and from Google play in order to apply this themes. Do you want to install Nova and from Play Store ?")
                            .setIcon(R.mipmap.launcher50)
                            .setCancelable(true)
                            .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    try {
                                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.teslacoilsw.and")));
                                    } catch (ActivityNotFoundException error) {
                                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.teslacoilsw.and")));
                                    }
                                }
                            })
                            .setNegativeButton("No", null)
                            .show();
                }
            }
        });

        // Same pattern as above; the package id in both store URLs matches the one checked for
        // this tile's label.
        adwLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                adwLauncher = LauncherFactory.getAdwLauncher();
                installed = LauncherFactory.applyTheme(adwLauncher, (Activity) context, getPackageName());

                if (!installed) {
                    dialogBuilder.setTitle("and not installed")
                            .setMessage("You have to install ADW and from Google play in order to apply this themes. Do you want to install ADW and from Play Store ?")
                            .setIcon(R.mipmap.launcher50)
                            .setCancelable(true)
                            .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    try {
                                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=org.adw.and")));
                                    } catch (ActivityNotFoundException error) {
                                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=org.adw.and")));
                                    }
                                }
                            })
                            .setNegativeButton("No", null)
                            .show();
                }
            }
        });


        // Same pattern as above, without a setCancelable call, so this dialog keeps whatever an
        // earlier tap left on the builder.
        smartLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                smartLauncher = LauncherFactory.getSmartLauncher();
                installed = LauncherFactory.applyTheme(smartLauncher, (Activity) context, getPackageName());

                if (!installed) {
                    dialogBuilder.setTitle("and not installed")
                            .setMessage("You have to install Smart and from Google play in order to apply this themes. Do you want to install Smart and from Play Store ?")
                            .setIcon(R.mipmap.launcher50)
                            .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    try {
                                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=ginlemon.flowerfree")));
                                    } catch (ActivityNotFoundException error) {
                                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=ginlemon.flowerfree")));
                                    }
                                }
                            })
                            .setNegativeButton("No", null)
                            .show();
                }
            }
        });

        // The last handler follows the same pattern and sets setCancelable(true) again before
        // showing.
        cLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cLauncher = LauncherFactory.getCLauncher();
                installed = LauncherFactory.applyTheme(cLauncher, (Activity) context, getPackageName());

                if (!installed) {
                    dialogBuilder.setTitle("and not installed")
                            .setMessage("You have to install C and from Google play in order to apply this themes. Do you want to install C and from Play Store ?")
                            .setIcon(R.mipmap.launcher50)
                            .setCancelable(true)
                            .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    try {
                                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.cma.and.lite")));
                                    } catch (ActivityNotFoundException error) {
                                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.cma.and.lite")));
                                    }
                                }

                            })
                            .setNegativeButton("No", null)
                            .show();

                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Releases both ads, so their views and listeners do not keep this activity alive after
        // it closes or is recreated.
        bannerAd.destroy();
        // Both ad fields are assigned unconditionally in onCreate, so they are non-null here
        // whenever onCreate got past the ad setup.
        interstitialAd.destroy();
        // super.onDestroy runs last, after both ads have been released.
        super.onDestroy();
    }
}
