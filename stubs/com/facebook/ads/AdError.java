// Stand-in for the ad SDK: lets ThemesApply build and run here; it reaches no ad service.
package com.facebook.ads;

/** Why an ad failed to load. */
public class AdError {
    private final String errorMessage;

    /**
     * Takes only a message; the SDK's AdError also carries an error code, absent here.
     */
    public AdError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
