// Stand-in for the ad SDK: lets ThemesApply build and run here; it reaches no ad service.
package com.facebook.ads;

import android.content.Context;

/** A full-screen ad: loading yields a placeholder at once, and nothing is fetched or drawn. */
public class InterstitialAd implements Ad {
    private InterstitialAdListener listener;

    /**
     * Context and placement id are ignored; nothing is requested with them.
     */
    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        // Calls onAdLoaded before loadAd returns; the SDK reports loading later, after the network
        // answers.
        listener.onAdLoaded(this);
    }

    public void show() {
        // Reports display at once and never calls onInterstitialDismissed, unlike the SDK, which
        // calls it when the user closes the ad.
        listener.onInterstitialDisplayed(this);
    }

    /** Drops the listener, and with it the screen that the listener belongs to. */
    public void destroy() {
        listener = null;
    }
}
