// Stand-in for the ad SDK: lets ThemesApply build and run here; it reaches no ad service.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

/** A banner: a plain grey strip of the size's height that marks where the ad would show. */
public class AdView extends View implements Ad {
    public AdView(Context context, String placementId, AdSize size) {
        super(context);
        setBackgroundColor(Color.LTGRAY);
        // The SDK's AdView sizes itself around a fetched ad; this one fixes its height at once,
        // the size times display density, e.g. 50 × 2.0 = 100 px.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                Math.round(size.height * context.getResources().getDisplayMetrics().density)));
    }

    /** Fetches nothing. */
    public void loadAd() {
    }

    /** Holds no request or listener, so there is nothing more to release. */
    public void destroy() {
    }
}
