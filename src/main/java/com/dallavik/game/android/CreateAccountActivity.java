/*
 * Lets the user obtain a game profile, either by Facebook login through the login button or by
 * typing a name and email. Each Facebook session state change arrives through sessionCallback in
 * onSessionStateChange, which mirrors the token into GamePrefs. An opened session either finishes
 * with RESULT_OK or hands the token to FacebookLoginTask, depending on GamePrefs.isLoggedIn. The
 * manual path stores a random token and starts CreateAccountTask with it. onCreate builds the
 * UiLifecycleHelper before any session is opened, and every lifecycle method forwards to that
 * helper, so the same callback receives the SDK's state changes.
 */
package com.dallavik.game.android;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.facebook.AccessToken;
import com.facebook.FacebookAuthorizationException;
import com.facebook.FacebookOperationCanceledException;
import com.facebook.Session;
import com.facebook.Session.StatusCallback;
import com.facebook.SessionState;
import com.facebook.UiLifecycleHelper;
import com.facebook.model.GraphUser;
import com.facebook.widget.LoginButton;
import com.facebook.widget.LoginButton.UserInfoChangedCallback;
import com.dallavik.game.util.RandomStringGenerator;
import com.dallavik.game.prefs.GamePrefs;

import java.util.Arrays;
import java.util.Date;

public class CreateAccountActivity extends Activity {

	private LoginButton facebookLoginButton;
	GamePrefs prefs;
	EditText nameField;
	EditText emailField;
	Button createButton;
	private UiLifecycleHelper lifecycleHelper;
    private StatusCallback sessionCallback = new StatusCallback() {

        @Override
        public void call(final Session session, final SessionState state, final Exception e) {
            onSessionStateChange(session, state, e);
        }

    };
    
    /**
     * Sets RESULT_OK with an empty Intent; HomeActivity's onActivityResult takes that result as a
     * successful login and runs its pending action.
     */
    final void finishWithResult() {
    	Intent data = new Intent();
    	setResult(RESULT_OK, data);
    	finish();
    }
  
	/**
	 * A cancelled or refused authorization shows the dialog whatever the state is, so a closed
	 * state can show both the dialog and the "Login failed" toast.
	 */
	final void onSessionStateChange(final Session session,
            final SessionState state, Exception e) {
    	// Only these two exception types trigger the dialog; a null or other exception skips it.
    	if(e instanceof FacebookOperationCanceledException ||
                e instanceof FacebookAuthorizationException){
			 new AlertDialog.Builder(this).setTitle(R.string.cancelled).setMessage(R.string.permission_not_granted).setPositiveButton(R.string.ok, null).show();
		}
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
            // When isLoggedIn is false, the token is handed to FacebookLoginTask instead of
            // finishing here.
            if (!this.prefs.isLoggedIn()) {
    			// The token is read from the active session, not the session parameter, and the
    			// task receives it as its only argument.
    			new FacebookLoginTask(this).execute(new String[] { Session.getActiveSession().getAccessToken() });
    		} else {
    			finishWithResult();
    		}
        }
    }
	
	@Override
	protected void onActivityResult(final int requestCode, final int resultCode,
	        final Intent data) {
	    super.onActivityResult(requestCode, resultCode, data);
	    // Passes the login screen's result to the SDK session so it can complete the login and
	    // then call sessionCallback.
	    this.lifecycleHelper.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	 public void onBackPressed() {
        // Finishes without calling setResult, so the caller receives Android's default
        // RESULT_CANCELED, and HomeActivity reports "Error with login".
        finish();
     }
	
	@Override
	protected void onCreate(final Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    this.lifecycleHelper = new UiLifecycleHelper(this, sessionCallback);
		this.lifecycleHelper.onCreate(savedInstanceState);
		this.prefs = new GamePrefs(getApplicationContext());
        setContentView(R.layout.activity_facebook_login);
        facebookLoginButton = (LoginButton) findViewById(R.id.activity_create_profile_facebook_login_button);
        // These read permissions are requested when the button logs in; the user info callback
        // below copies the fetched fields into prefs.
        facebookLoginButton.setReadPermissions(Arrays.asList("email", "user_friends", "user_birthday"));
        facebookLoginButton.setUserInfoChangedCallback(new UserInfoChangedCallback() {
            @Override
            public void onUserInfoFetched(GraphUser user) {
                if (user != null) {
                    // Email and gender are written only when present, so earlier stored values
                    // survive; first and last name are always written, even when null.
                    if (user.getProperty("email") != null) {
                        prefs.setEmail(user.getProperty("email").toString());
                    }
                    prefs.setFirstName(user.getFirstName());
                    prefs.setLastName(user.getLastName());
                    if (user.getProperty("gender") != null) {
                        prefs.setGender((String) user.getProperty("gender"));
                    }
                    // A birthday that fails to store is ignored, so the fields saved above are
                    // kept.
                    try {
                        prefs.setBirthday(user.getBirthday());
                    } catch (Exception e) {
                    }   
                }
            }
        });
        // The cache open runs only when an active session already exists, because && stops at a
        // null first test; success skips all login UI.
        if (Session.getActiveSession() != null && Session.openActiveSessionFromCache(this) != null) {
        	if (!this.prefs.isLoggedIn()) {
    			new FacebookLoginTask(this).execute(new String[] { Session.getActiveSession().getAccessToken() });
    		} else {
    			finishWithResult();
    		}
        } else if(Session.getActiveSession() == null && this.prefs.getAccessToken() != null
                && this.prefs.getTokenExpiry() != 0) {
        	// Rebuilds a session from the stored token and expiry in milliseconds; its state
        	// changes reach onSessionStateChange.
        	Session.openActiveSessionWithAccessToken(this, 
        			AccessToken.createFromExistingAccessToken(this.prefs.getAccessToken(), new Date(this.prefs.getTokenExpiry()), null, null, null),
        			sessionCallback);
		} else {
        	Session.openActiveSession(this, false, sessionCallback); 
        }
        nameField = (EditText)findViewById(R.id.activity_create_profile_name);
        emailField = (EditText)findViewById(R.id.activity_create_profile_email);
        createButton = (Button)findViewById(R.id.activity_create_profile_create_button);
        createButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// A name made only of spaces is rejected after trim; the email check only requires
				// an "@" somewhere.
				if(nameField.getText().toString() == null || nameField.getText().toString().trim().length() == 0) {
					Toast.makeText(CreateAccountActivity.this, "Please enter a profile name.", Toast.LENGTH_SHORT).show();
				} else if(emailField.getText().toString() == null || !emailField.getText().toString().contains("@")) {
					Toast.makeText(CreateAccountActivity.this, "Email seems invalid. We need this to uniquely identify you.", Toast.LENGTH_SHORT).show();
				} else {
					// The 64-character random string is stored via setCustomToken before the task
					// runs. HomeActivity later sends this same stored value when uploading scores
					// for "CP" profiles.
					String token = new RandomStringGenerator(64).generate();
					prefs.setCustomToken(token);
					// The task receives its arguments in this order: token, name, email.
					new CreateAccountTask(CreateAccountActivity.this).execute(new String[] { token, nameField.getText().toString(), emailField.getText().toString() });
				}
			}
		});
        
	 }

	/**
	 * The helper is released after the activity's own teardown.
	 */
	@Override
	public void onDestroy() {
	    super.onDestroy();
	    this.lifecycleHelper.onDestroy();
	}
	
	@Override
	public void onPause() {
	    super.onPause();
	    this.lifecycleHelper.onPause();
	}
	
	@Override
	protected void onResume() {
	    super.onResume();
	    this.lifecycleHelper.onResume();
	}
	
	/**
	 * The helper saves its session state in outState, which Android hands back to onCreate and
	 * then to lifecycleHelper.onCreate.
	 */
	@Override
	protected void onSaveInstanceState(final Bundle outState) {
	    super.onSaveInstanceState(outState);
	    this.lifecycleHelper.onSaveInstanceState(outState);
	}
}
