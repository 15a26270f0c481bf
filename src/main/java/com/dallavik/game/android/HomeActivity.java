/*
 * Carries out one action named by the "OT" intent extra: submitting a score, sharing to Facebook,
 * or sending a challenge. onCreate reads the action and, for score submission, the score, hops and
 * time extras. It then either runs the action at once or starts CreateAccountActivity for a
 * result. onActivityResult runs the pending action on RESULT_OK and otherwise finishes with an
 * error toast. The fields score, hops, time and action hold the request across that login round
 * trip. The UiLifecycleHelper is created only for "FBP" profiles, so every method that forwards to
 * it checks it for null first.
 */
package com.dallavik.game.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.facebook.HttpMethod;
import com.facebook.Request;
import com.facebook.RequestAsyncTask;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.Session.StatusCallback;
import com.facebook.SessionState;
import com.facebook.UiLifecycleHelper;
import com.dallavik.game.util.ActionType;
import com.dallavik.game.util.GameConstants;
import com.dallavik.game.prefs.GamePrefs;
import com.dallavik.game.upload.ScoreUploadTask;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public class HomeActivity extends Activity {
	
	private GamePrefs prefs;
	/**
	 * Score, hops and time are only read from the extras for SUBMIT_SCORE; they keep their int
	 * default of 0 for other actions.
	 */
	private int score;
	private int hops;
	private int time;
	/**
	 * Set once in onCreate from "OT" and compared against ActionType values whenever an action
	 * runs.
	 */
	private String action;
	private UiLifecycleHelper lifecycleHelper;
	/**
	 * The single permission required to post to the feed; shareToFacebook checks it before each
	 * post.
	 */
	private static final List<String> PUBLISH_PERMISSIONS = Arrays.asList("publish_actions");
	
    private StatusCallback sessionCallback = new StatusCallback() {

        @Override
        public void call(final Session session, final SessionState state, final Exception e) {
            onSessionStateChange(session, state, e);
        }

    };
    

    /**
     * A score upload authenticates with the Facebook token for "FBP" profiles and with the value
     * stored via setCustomToken for "CP" profiles. Any other profile type uploads nothing.
     */
    private void performPendingAction() {
		// The action must be non-null here; onCreate finishes and returns before reaching this
		// code when "OT" is missing.
		if(this.action.equals(ActionType.SUBMIT_SCORE.value)) {
			if(this.prefs.getProfileType().equals("FBP")) {
				ScoreUploadTask task = new ScoreUploadTask(this, this.score, this.hops, this.time);
				task.execute(new String[] { Session.getActiveSession().getAccessToken() });
			} else if(this.prefs.getProfileType().equals("CP")) {
				ScoreUploadTask task = new ScoreUploadTask(this, this.score, this.hops, this.time);
				task.execute(new String[] { prefs.getCustomToken() });
			}	
		} else if(this.action.equals(ActionType.FACEBOOK_SHARE.value)) {
			this.shareToFacebook();
		} else if(this.action.equals(ActionType.CHALLENGE.value)){
			this.shareChallenge();
			// The challenge finishes the activity right after starting the chooser, and no result
			// is awaited.
			this.finish();
		}
    }
    
    /**
     * Any state where isOpened() is false, including the opening state, starts the login screen.
     * A token updated by a granted publish permission retries a pending share.
     */
    final void onSessionStateChange(final Session session, final SessionState state,
            final Exception e) {
        if (! session.isOpened()) {
        	startLogin();
        } else if (state == SessionState.OPENED_TOKEN_UPDATED && ActionType.FACEBOOK_SHARE.value.equals(this.action)) {
        	shareToFacebook();
        }
    }

    /**
     * Returns true for an empty required list; the first missing entry returns false. For example,
     * existing ["email"] against required ["publish_actions"] gives false.
     */
    private boolean containsAllPermissions(Collection<String> required, Collection<String> existing) {
        for(String s:required){
            if(!existing.contains(s)){
                return false;
            }
        }
        return true;
    }
    
    private void shareChallenge() {
		// The text embeds the stored user id so the recipient lands on this user's profile page.
		String shareText = "I challenge you to beat my high score at pixel jump. \n\nProfile: http://studio.example/dallavik/profile/profile.html?userId=" + this.prefs.getUserId();
		Intent sendIntent = new Intent();
		sendIntent.setAction(Intent.ACTION_SEND);
		sendIntent.setType("text/plain");
		sendIntent.putExtra(Intent.EXTRA_TEXT, shareText);
		// The chooser makes the user pick a sending app each time.
		sendIntent = Intent.createChooser(sendIntent, "Select medium to challenge your friends");
		sendIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(sendIntent);
	}
    
    private void startLogin() {
		Intent intent = new Intent(this, CreateAccountActivity.class); 
		// The login result comes back to onActivityResult under LOGIN_REQUEST_CODE.
		this.startActivityForResult(intent, GameConstants.LOGIN_REQUEST_CODE);
	}
    
    /**
     * With no active session nothing happens, and the activity stays open.
     */
    private void shareToFacebook() {
        Session session = Session.getActiveSession();

        if (session != null){
        	Toast.makeText(this, "Sharing on facebook", Toast.LENGTH_SHORT).show();
            List<String> permissions = session.getPermissions();
             // Without publish_actions this only requests the permission and returns; the grant
             // updates the token, and onSessionStateChange then shares again.
             if (!containsAllPermissions(PUBLISH_PERMISSIONS, permissions)) {
                 Session.NewPermissionsRequest newPermissionsRequest = new Session
                         .NewPermissionsRequest(this,PUBLISH_PERMISSIONS);
                 session.requestNewPublishPermissions(newPermissionsRequest);
                 return;
             }

             Bundle params = new Bundle();
             params.putString("name", "Pixel Jump");
             params.putString("description", "I just got a new high score at pixel jump");
             params.putString("caption", "challenge all my friends to beat my score");
             params.putString("link", "http://studio.example/dallavik/profile/profile.html?userId=" + this.prefs.getUserId());
             Request.Callback callback= new Request.Callback() {
                 @Override
                 public void onCompleted(Response response) {
                     // A non-null response that carries an error shows no toast; only a null
                     // response shows the sign-out hint.
                     if(response != null){
                         if (response.getError() == null){
                             Toast.makeText(HomeActivity.this, "Shared on facebook", Toast.LENGTH_SHORT).show();
                         } 
                     } else{
                         Toast.makeText(getApplicationContext(), "No permission to post. Try sign out and sign in.", Toast.LENGTH_LONG).show();
                     }
                 }
             };

             Request request = new Request(session, "me/feed", params, 
                     HttpMethod.POST, callback);

             // The post runs asynchronously, and the activity finishes without waiting for the
             // callback.
             RequestAsyncTask task = new RequestAsyncTask(request);
             task.execute();
             this.finish();
        }   
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The helper is null for profiles other than "FBP", so only Facebook profiles pass results
        // to the SDK.
        if(this.lifecycleHelper != null) {
        	this.lifecycleHelper.onActivityResult(requestCode, resultCode, data);
        }
        // Results with any other request code reach only the helper above.
        if (requestCode == GameConstants.LOGIN_REQUEST_CODE) {
    		if (resultCode == RESULT_OK) {
    			performPendingAction();
    		} else {
    			Toast.makeText(getApplicationContext(), "Error with login", Toast.LENGTH_SHORT).show();
    			finish();
    		}	
    	}
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.prefs = new GamePrefs(getApplicationContext());
        // Only "FBP" profiles get a helper, so for other profile types sessionCallback is never
        // registered here.
        if (prefs.getProfileType().equals("FBP")) {
        	this.lifecycleHelper = new UiLifecycleHelper(this, sessionCallback);
        	this.lifecycleHelper.onCreate(savedInstanceState);
        }
        Bundle extra = getIntent().getExtras();
        // Missing extras or a missing "OT" value both end the activity with the same toast.
        if(extra == null) {
        	Toast.makeText(this, "Fatal error. Update your application :(", Toast.LENGTH_LONG).show();
        	this.finish();
        } else {
        	this.action = extra.getString("OT");
        	if(this.action == null) {
        		Toast.makeText(this, "Fatal error. Update your application :(", Toast.LENGTH_LONG).show();
        		this.finish();
        		return;
        	}
        	if(this.action.equals(ActionType.SUBMIT_SCORE.value)) {
        		// A default of -1 marks a missing value; time arrives as a long and is narrowed to
        		// int.
        		this.score = extra.getInt(GameConstants.SCORE_EXTRA,-1);
        		this.hops = extra.getInt(GameConstants.LEVEL_EXTRA,-1);
        		this.time = (int) extra.getLong(GameConstants.TIME_EXTRA,-1l);
        		// A missing score aborts. Hops and time abort only below -1, so their -1 default
        		// passes.
        		if(this.score < 0 || this.hops < - 1 || this.time < -1) {
        			Toast.makeText(this, "Fatal error. Update your application :(", Toast.LENGTH_LONG).show();
        			this.finish();
        			return;
        		}	
        	} else if(this.action.equals(ActionType.FACEBOOK_SHARE)) {
        		this.performPendingAction();
        	}
        	// For "FBP", the action runs directly only with an OPENED session and isLoggedIn
        	// true. "CP" needs only isLoggedIn. Unknown profile types always go through login.
        	if(prefs.getProfileType().equals("FBP")) {
        		if(Session.getActiveSession() != null && Session.getActiveSession().getState() == SessionState.OPENED &&
        				this.prefs.isLoggedIn()) {
        			// Runs the action with the fields set above, so a score upload uses this
        			// intent's values.
        			this.performPendingAction();
        		} else {
        			this.startLogin();
        		}
        	} else if(prefs.getProfileType().equals("CP")) {
        		if(this.prefs.isLoggedIn()) {
        			performPendingAction();
        		} else {
        			this.startLogin();
        		}
        	} else {
        		// An empty or unknown profile type, for example before any account exists, sends
        		// the user to CreateAccountActivity.
        		this.startLogin();
        	}
        }
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Every forwarding method below checks for null, because the helper exists only for "FBP"
        // profiles.
        if(this.lifecycleHelper != null) {
        	this.lifecycleHelper.onDestroy();
        }
    }
    
    @Override
    public void onPause() {
        super.onPause();
        if(this.lifecycleHelper != null) {
        	this.lifecycleHelper.onPause();
        }
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        if(this.lifecycleHelper != null) {
        	this.lifecycleHelper.onResume();
        }
    }
    
    @Override
    protected void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        if(this.lifecycleHelper != null) {
        	this.lifecycleHelper.onSaveInstanceState(outState);
        }
    }

}
