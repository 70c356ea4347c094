// Stand-in for the ad SDK: lets ThemesApply build and run here; it reaches no ad service.
package com.facebook.ads;

import android.content.Context;

/**
 * The SDK's initialize starts the network's setup; this one does nothing.
 */
public class AudienceNetworkAds {
    /** Nothing to set up. */
    public static void initialize(Context context) {
    }
}
