/* Stand-in for Google Play services ads (not the real library): no network, written from its callers. */
package com.google.android.gms.ads;

import java.util.Date;

/** Builds an ad request. */
public class c {
    private int gender;
    private Date birthday;

    /** Gender: 1 male, 2 female. */
    public c a(int gender) {
        this.gender = gender;
        return this;
    }

    public c a(Date birthday) {
        this.birthday = birthday;
        return this;
    }

    /** Build. */
    public b_2 a() {
        return new b_2(gender, birthday);
    }
}
