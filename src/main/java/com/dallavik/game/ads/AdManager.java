/*
 * Prepares and shows an interstitial for an Android activity. The constructor creates the
 * interstitial, sets its unit string and opens GamePrefs. loadAd attaches an empty AdListener and
 * passes the request from buildAdRequest, which adds gender and birthday taken from GamePrefs.
 * showAd runs on the activity's UI thread and calls b only when a returns true.
 */
package com.dallavik.game.ads;

import android.app.Activity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.b_2;
import com.google.android.gms.ads.c;
import com.google.android.gms.ads.e;
import com.dallavik.game.prefs.GamePrefs;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class AdManager {
    AdView adView;
    e interstitial;
    Activity activity;
    GamePrefs profile;

    public AdManager(final Activity activity, final AdView adView) {
        this.adView = adView;
        interstitial = new e(activity);
        interstitial.a("ca-app-pub-0000000000000000/0000000000");
        this.activity = activity;
        profile = new GamePrefs(activity);
    }

    /**
     * Returns null when the text does not parse. SimpleDateFormat is lenient by default, so
     * out-of-range parts roll over rather than fail: 13/01/2000 becomes January 2001. Text after a
     * parsed date is ignored.
     */
    public Date parseDate(final String dateString) {
        Date bd = null;
        try {
            final SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");
            bd = sdf.parse(dateString);
        } catch (final ParseException ex) {
        }
        return bd;
    }

    public void loadAd() {
        interstitial.a(new AdListener() {
        });
        interstitial.a(buildAdRequest());
    }

    public void showAd() {
        activity.runOnUiThread(
                new Runnable() {
                    @Override
                    public void run() {
                        if (interstitial.a()) {
                            interstitial.b();
                        }
                    }
                });
    }

    /**
     * Only "male" and "female" from getGender add a value. The getBirthday value is added only if it
     * parses as MM/dd/yyyy.
     */
    public b_2 buildAdRequest() {
        final String gender = profile.getGender();
        final c builder = new c();
        if (gender != null) {
            // equals is case-sensitive, so "Male" adds nothing.
            if (gender.equals("male")) {
                builder.a(1);
            } else if (gender.equals("female")) {
                builder.a(2);
            }
        }

        final String birthday = profile.getBirthday();
        if (birthday != null) {
            final Date bd = parseDate(birthday);
            if (bd != null) {
                builder.a(bd);
            }
        }

        return builder.a();
    }
}
