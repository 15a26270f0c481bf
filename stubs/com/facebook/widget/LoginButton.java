/* Stand-in for the Facebook SDK (not the real library): no login UI and no network, written from its callers. */
package com.facebook.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.facebook.AccessToken;
import com.facebook.Session;
import com.facebook.model.GraphUser;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

/**
 * A click signs in at once: a new token that expires in 60 days opens the active session, the
 * registered callbacks are told, then the user-info callback gets the signed-in account.
 */
public class LoginButton extends Button {
    /** The account a click signs in with; a test may set its details first. */
    public static GraphUser account = new GraphUser();

    private List<String> readPermissions = new ArrayList<String>();
    private UserInfoChangedCallback userInfoChangedCallback;

    public interface UserInfoChangedCallback {
        void onUserInfoFetched(GraphUser user);
    }

    public LoginButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                signIn();
            }
        });
    }

    public void setReadPermissions(List<String> permissions) {
        this.readPermissions = permissions;
    }

    public void setUserInfoChangedCallback(UserInfoChangedCallback callback) {
        this.userInfoChangedCallback = callback;
    }

    private void signIn() {
        Date expires = new Date(System.currentTimeMillis() + 60L * 24 * 60 * 60 * 1000);
        AccessToken token = AccessToken.createFromExistingAccessToken(
                UUID.randomUUID().toString(), expires, new Date(), null, readPermissions);
        Session.openActiveSessionWithAccessToken(getContext(), token, null);
        if (userInfoChangedCallback != null) userInfoChangedCallback.onUserInfoFetched(account);
    }
}
