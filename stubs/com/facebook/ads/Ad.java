// Stand-in for the ad SDK: lets ThemesApply build and run here; it reaches no ad service.
package com.facebook.ads;

/** An ad that the listener callbacks pass. */
public interface Ad {
}
