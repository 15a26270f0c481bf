/* Stand-in for Google Play services ads (not the real library): no network, written from its callers. */
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/** A banner's view; it shows nothing. */
public class AdView extends View {
    public AdView(Context context) {
        super(context);
    }
}
