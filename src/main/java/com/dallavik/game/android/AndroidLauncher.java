package com.dallavik.game.android;

import android.os.Bundle;
import android.widget.Toast;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.facebook.AccessToken;
import com.facebook.Session;
import com.facebook.Session.StatusCallback;
import com.facebook.SessionState;
import com.facebook.UiLifecycleHelper;
import com.dallavik.game.JumperGame;
import com.dallavik.game.ads.AdManager;
import com.dallavik.game.prefs.GamePrefs;
import com.dallavik.game.scoring.Refreshable;
import com.dallavik.game.scoring.ScoreNavigator;

import java.util.Date;

/**
 * Game host activity. It is also the Refreshable handed to ScoreNavigator, so refresh() from game
 * code shows an ad.
 */
public class AndroidLauncher extends AndroidApplication implements Refreshable {

    AdManager adManager;
    private GamePrefs prefs;
    private UiLifecycleHelper lifecycleHelper;
    private StatusCallback sessionCallback = new StatusCallback() {

        @Override
        public void call(final Session session, final SessionState state, final Exception e) {
            onSessionStateChange(session, state, e);
        }

    };
  
    /**
     * Mirrors the session into prefs. Either closed state clears the token stored via setAccessToken
     * and sets the expiry to 0. An opened session stores its token, its expiry in epoch
     * milliseconds and profile type "FBP".
     */
    private void onSessionStateChange(final Session session,
            final SessionState state, Exception e) {
        if (state.equals(SessionState.CLOSED) || state.equals(SessionState.CLOSED_LOGIN_FAILED)) {
            this.prefs.setAccessToken(null);
            this.prefs.setTokenExpiry(0l);
            if (state.equals(SessionState.CLOSED_LOGIN_FAILED)) {
                Toast.makeText(this, "Login failed", Toast.LENGTH_SHORT).show();
            }
        } else if (state.equals(SessionState.OPENED)) {
            prefs.setAccessToken(session.getAccessToken());
            prefs.setTokenExpiry(session.getExpirationDate().getTime());
            prefs.setProfileType("FBP");
        }
    }

    @Override
    public void refresh() {
        this.adManager.showAd();
    }
    
	 @Override
	 protected void onCreate(final Bundle savedInstanceState) {
		 super.onCreate(savedInstanceState);
		 this.prefs = new GamePrefs(getApplicationContext());
		 this.lifecycleHelper = new UiLifecycleHelper(this, sessionCallback);
		 this.lifecycleHelper.onCreate(savedInstanceState);
		 // Rebuilds the session from the stored token only when no session is active and both
		 // token and expiry are stored. Otherwise it tries a cached session without showing login UI (false).
		 if(Session.getActiveSession() == null && this.prefs.getAccessToken() != null
				 && this.prefs.getTokenExpiry() != 0) {
        	Session.openActiveSessionWithAccessToken(this, 
        			AccessToken.createFromExistingAccessToken(this.prefs.getAccessToken(), new Date(this.prefs.getTokenExpiry()), null, null, null),
        			sessionCallback);
		} else {
        	Session.openActiveSession(this, false, sessionCallback); 
        }
		 final AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
		 config.useAccelerometer = false;
		 config.useCompass = false;
		 try {
			 this.initialize(new JumperGame(new ScoreNavigator(this)), config);
		 } catch (Exception exception) {
			 exception.printStackTrace();
		 }
		 
		 try {
			 adManager = new AdManager(this, null);
		 } catch (Exception exception) {
			 exception.printStackTrace();
		 }
		 this.adManager.loadAd();
		  // Adds one to the value kept via setLaunchCount each time this activity is created.
	        prefs.setLaunchCount(prefs.getLaunchCount() + 1);
	 }
}
