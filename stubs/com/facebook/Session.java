/* Stand-in for the Facebook SDK (not the real library): no login UI and no network, written from its callers. */
package com.facebook;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * A signed-in session. The active session and the callbacks registered for it are kept for the
 * process; a session once opened is cached and can be reopened without login UI.
 */
public class Session {
    private static Session active;
    private static Session cached;
    private static final Set<StatusCallback> callbacks = new LinkedHashSet<StatusCallback>();

    private final AccessToken token;
    private final SessionState state = SessionState.OPENED;

    public interface StatusCallback {
        void call(Session session, SessionState state, Exception exception);
    }

    public static class NewPermissionsRequest {
        final List<String> permissions;

        public NewPermissionsRequest(Activity activity, List<String> permissions) {
            this.permissions = permissions;
        }
    }

    Session(AccessToken token) {
        this.token = token;
    }

    public static Session getActiveSession() {
        return active;
    }

    /** Reopens the cached session, or gives null: there is no login UI to show. */
    public static Session openActiveSession(Activity activity, boolean allowLoginUI,
            StatusCallback callback) {
        if (cached == null) return null;
        addCallback(callback);
        return open(cached);
    }

    public static Session openActiveSessionFromCache(Context context) {
        return cached == null ? null : open(cached);
    }

    public static Session openActiveSessionWithAccessToken(Context context, AccessToken token,
            StatusCallback callback) {
        addCallback(callback);
        return open(new Session(token));
    }

    /** Makes the session active and tells every registered callback that it is open. */
    static Session open(Session session) {
        active = session;
        cached = session;
        tell(session, session.state);
        return session;
    }

    static void tell(Session session, SessionState state) {
        for (StatusCallback callback : new ArrayList<StatusCallback>(callbacks)) {
            callback.call(session, state, null);
        }
    }

    static void addCallback(StatusCallback callback) {
        if (callback != null) callbacks.add(callback);
    }

    static void removeCallback(StatusCallback callback) {
        callbacks.remove(callback);
    }

    public String getAccessToken() {
        return token.token;
    }

    public Date getExpirationDate() {
        return token.expires;
    }

    public SessionState getState() {
        return state;
    }

    public boolean isOpened() {
        return state == SessionState.OPENED;
    }

    public List<String> getPermissions() {
        return token.permissions;
    }

    /**
     * Publish permissions asked for are granted when the main looper next runs, as on return from
     * the permission screen; the registered callbacks then hear OPENED_TOKEN_UPDATED.
     */
    public void requestNewPublishPermissions(final NewPermissionsRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                for (String permission : request.permissions) {
                    if (!token.permissions.contains(permission)) token.permissions.add(permission);
                }
                tell(Session.this, SessionState.OPENED_TOKEN_UPDATED);
            }
        });
    }
}
