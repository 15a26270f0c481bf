/* Stand-in for a Google Play services internal class (not the real library): written from its caller. */
package com.google.android.gms.internal;

import java.util.Arrays;

public final class mm {
    /** The hash of the values, equal for equal values. */
    public static int a(Object[] values) {
        return Arrays.hashCode(values);
    }
}
