/* Stand-in for Google Play services ads (not the real library): no network, written from its callers. */
package com.google.android.gms.ads;

import java.util.Date;

/** An ad request with the targeting it was built with. */
public class b_2 {
    /** 0 unknown, 1 male, 2 female. */
    public final int gender;
    public final Date birthday;

    b_2(int gender, Date birthday) {
        this.gender = gender;
        this.birthday = birthday;
    }
}
