/* Stand-in for Google Play services ads (not the real library): no network, written from its callers. */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

/**
 * An interstitial ad. With no network, a load succeeds at once with a blank ad; loading and showing it
 * each write a line to the log under the tag "Ads".
 */
public class e {
    private String adUnitId;
    private b_2 request;

    public e(Context context) {
    }

    /** Sets the ad unit id. */
    public void a(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** Sets the listener. */
    public void a(AdListener listener) {
    }

    /** Loads an ad for the request. */
    public void a(b_2 request) {
        this.request = request;
        Log.i("Ads", "interstitial loaded: unit=" + adUnitId);
    }

    /** Is loaded. */
    public boolean a() {
        return request != null;
    }

    /** Shows the loaded ad; it is used up, so it is no longer loaded. */
    public void b() {
        Log.i("Ads", "interstitial shown: unit=" + adUnitId + " gender=" + request.gender
                + " birthday=" + request.birthday);
        request = null;
    }
}
