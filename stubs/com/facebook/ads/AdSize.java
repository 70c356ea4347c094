// Stand-in for the ad SDK: lets ThemesApply build and run here; it reaches no ad service.
package com.facebook.ads;

/** A banner's height in dp. */
public enum AdSize {
    /**
     * Only the 50 dp banner exists here; the SDK also offers larger sizes.
     */
    BANNER_HEIGHT_50(50);

    final int height;

    AdSize(int height) {
        this.height = height;
    }
}
