/*
 * Connects the game to the Android app around it: it reads the best score and time from GamePrefs,
 * opens the profile, ranking, challenge and store screens, and uploads finished scores. The host
 * activity must also implement Refreshable, which the constructor enforces. submitScore first
 * stores the values locally. It then uploads them on a background thread with a Facebook or custom
 * token, or, for a user without a login, shows a one-time toast. Toasts are posted to the UI
 * thread through the activity.
 */
package com.dallavik.game.scoring;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.facebook.Session;
import com.dallavik.host.GameHost;
import com.dallavik.game.android.HomeActivity;
import com.dallavik.game.android.ProfileActivity;
import com.dallavik.game.android.WorldRankActivity;
import com.dallavik.game.util.ActionType;
import com.dallavik.game.util.GameConstants;
import com.dallavik.game.prefs.GamePrefs;
import com.dallavik.game.remote.HttpScoreService;
import com.dallavik.game.remote.ScoreService;

public class ScoreNavigator implements GameHost {
    GamePrefs userSession;
    ScoreService scoreApi = new HttpScoreService();
    Activity activity = null;
    /**
     * Set after the first "create profile" toast, so later submissions through this navigator stay
     * silent.
     */
    boolean profileToastShown=false;

    public ScoreNavigator(Activity activity) throws Exception {
        // Checked up front so the cast in onPlayLimitReached cannot fail later.
        if(!(activity instanceof Refreshable)){
            throw new Exception();
        }
        this.activity = activity;
        userSession = new GamePrefs(activity);
    }

    @Override
    public int getHighScore(){
        return userSession.getBestScore();
    }

    @Override
    public int getBestTime(){
        return userSession.getBestTime();
    }

    @Override
    public void rateApp(){
        // The market: link is tried first; if no app handles it, the catch opens the same listing
        // as a web page.
        Uri uri = Uri.parse("market://details?id="+this.activity.getPackageName());
        Intent intent = new Intent("android.intent.action.VIEW",uri);
        try{
            this.activity.startActivity(intent);
            return;
        }catch(ActivityNotFoundException ex){
            this.activity.startActivity(new Intent("android.intent.action.VIEW",Uri.parse("http://play.google.com/store/apps/details?id="+this.activity.getPackageName())));
        }
    }

    @Override
    public boolean canRate(){
        // True from the fourth launch onward, since the count must exceed 3.
        return (userSession.getLaunchCount() > 3);
    }

    // True when the score reaches the next tier above the stored best score
    @Override
    public boolean checkMedals(int n) {
        int bestScore = userSession.getBestScore();
        boolean canAdvance=false;

        // Example: a best that reaches TIER_1 but neither TIER_2 nor TIER_3 takes the third
        // branch, so a score of at least TIER_2 returns true, while one that only beats the best
        // without reaching TIER_2 returns false. A score below the best, or a best already at
        // TIER_4 or above, gives false.
        if (n >= bestScore && bestScore < GameConstants.SCORE_TIER_4) {
            if (bestScore >= GameConstants.SCORE_TIER_3) {
                if (n >= GameConstants.SCORE_TIER_4) {
                    canAdvance = true;
                }
            } else if (bestScore >= GameConstants.SCORE_TIER_2) {
                if (n >= GameConstants.SCORE_TIER_3)
                    canAdvance = true;
            } else if (bestScore >= GameConstants.SCORE_TIER_1) {
                if (n >= GameConstants.SCORE_TIER_2)
                    canAdvance = true;
            } else if (n >= GameConstants.SCORE_TIER_1)
                canAdvance = true;
        }
        return canAdvance;
    }

    @Override
    public void showProfile() {
        Intent intent = new Intent(this.activity, ProfileActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        this.activity.startActivity(intent);
    }

    @Override
    public void showRanking() {
        Intent intent = new Intent(this.activity, WorldRankActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        this.activity.startActivity(intent);
    }

    @Override
    public void showChallenge(){
        Intent intent = new Intent(this.activity, HomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("OT", ActionType.CHALLENGE.value);
        this.activity.startActivity(intent);
    }

    @Override
    public void onPlayLimitReached(){
        ((Refreshable)activity).refresh();
    }

    @Override
    public void submitScore(final int score, final int hops, final Long time) {
        // Stored locally before any upload, so getHighScore and getBestTime reflect these values even if
        // the upload fails.
        userSession.setBestScore(score);
        userSession.setBestHops(hops);
        // time must fit an int; a null time becomes "null" and throws NumberFormatException.
        userSession.setBestTime(Integer.valueOf(String.valueOf(time)));

        // Only a logged-in user uploads, and the upload runs on a new thread so this method
        // returns without waiting for the network.
        if (userSession.isLoggedIn()) {
            new Thread(new Runnable(){
                public void run() {
                    // Any exception, including a failed upload or a null profile type, ends in the
                    // empty catch, so no message appears.
                    try {
                        // A Facebook profile uploads only while the active Session is open, using
                        // its access token; otherwise nothing is sent and no toast appears. A
                        // custom profile uses the token kept in GamePrefs.
                        if(userSession.getProfileType().equals("FBP")) {
                            if(Session.getActiveSession()!=null && Session.getActiveSession().isOpened()){
                                scoreApi.submitScore(String.valueOf(userSession.getUserId()),Session.getActiveSession().getAccessToken(), score, hops, Integer.parseInt(String.valueOf(time)));
                                showUploadedToast();
                            }
                        } else if (userSession.getProfileType().equals("CP")) {
                            scoreApi.submitCustomScore(String.valueOf(userSession.getUserId()), userSession.getCustomToken(), score, hops, Integer.parseInt(String.valueOf(time)));
                            showUploadedToast();
                        }
                    } catch (Exception e) {
                    }
                }

                private void showUploadedToast(){
                    // This runs on the background thread, so the toast has to be handed to the UI
                    // thread.
                    activity.runOnUiThread(new Runnable() {
                       public void run(){
                           Toast.makeText(activity,"Score Uploaded",Toast.LENGTH_LONG).show();
                       }
                    });
                }
            }).start();
        } else if(!profileToastShown){
            activity.runOnUiThread(new Runnable() {
                public void run(){
                    Toast.makeText(activity,"Please create profile to upload score",Toast.LENGTH_LONG).show();
                }
            });
            // Set right after the toast is posted, before it has actually run on the UI thread.
            profileToastShown=true;
        }
    }
}
