/*
 * Uploads one score as an Android AsyncTask. A spinner dialog appears before the work starts, and
 * the upload runs in the background with the first execute argument as the access token. A toast
 * then reports the outcome. On success the context is finished as an Activity, so it must be one.
 */
package com.dallavik.game.upload;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.dallavik.game.prefs.GamePrefs;
import com.dallavik.game.remote.HttpScoreService;
import com.dallavik.game.remote.ScoreService;
import com.dallavik.game.result.Result;

public class ScoreUploadTask extends AsyncTask {
    Context context;
    int score;
    int hops;
    int time;
    ScoreService scoreApi = new HttpScoreService();
    ProgressDialog progressDialog;
    public ScoreUploadTask(Context context,int score,int hops,int time){
        this.context=context;
        this.score=score;
        this.hops=hops;
        this.time=time;
    }

    protected Result<Integer> uploadScore(String ... s){
        try {
        GamePrefs userSession=new GamePrefs(context);
        if(userSession.getProfileType().equals("FBP")) {
            // The score field is replaced by the value the service returns, and that value is what
            // gets stored and reported.
            score = scoreApi.submitScore(String.valueOf(userSession.getUserId()), s[0], score, hops, time);
        } else if (userSession.getProfileType().equals("CP")) {
            score = scoreApi.submitCustomScore(String.valueOf(userSession.getUserId()), s[0], score, hops, time);
        }
            // A profile type other than FBP or CP sends nothing, yet the values are still stored
            // and success is returned.
            userSession.setBestScore(score);
            userSession.setBestHops(hops);
            userSession.setBestTime(time);
        } catch (Exception e) {
            e.printStackTrace();  
            // Errors are wrapped in a Result instead of thrown, so onPostExecute still runs and
            // can report the failure.
            return new Result<Integer>(e);
        }
        return new Result<Integer>(score);
    }

    protected void showResult(Result<Integer> score){
        // The dialog from onPreExecute is dismissed in both outcomes.
        progressDialog.cancel();
        if(score.getError()!=null){
            Toast.makeText(context,"Error uploading score :(",Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(context,"Score uploaded :)",Toast.LENGTH_SHORT).show();
            ((Activity)context).finish();
        }
    }

    @Override
    protected Object doInBackground(Object[] objects) {
        return uploadScore((String[])objects);
    }

    @Override
    protected void onPostExecute(Object o) {
        showResult((Result<Integer>)o);
    }

    @Override
    protected void onPreExecute() {
        progressDialog=new ProgressDialog(context);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("Uploading score....");
        progressDialog.show();
    }
}
