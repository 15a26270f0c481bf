/* Stand-in for the Facebook SDK (not the real library): no login UI and no network, written from its callers. */
package com.facebook;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/** A token with its expiry and the permissions it carries. */
public class AccessToken {
    final String token;
    final Date expires;
    final List<String> permissions;

    AccessToken(String token, Date expires, List<String> permissions) {
        this.token = token;
        this.expires = expires;
        this.permissions = new ArrayList<String>(permissions == null ? new ArrayList<String>() : permissions);
    }

    public static AccessToken createFromExistingAccessToken(String token, Date expires,
            Date lastRefresh, Object source, List<String> permissions) {
        return new AccessToken(token, expires, permissions);
    }
}
