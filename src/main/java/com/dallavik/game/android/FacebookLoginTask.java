/*
 * Registers a user through the score service on a background thread and records the returned id
 * with the login flag set. The flow matches account creation: a spinner in onPreExecute, login in
 * doInBackground, and onLoginDone on the UI thread, which closes the dialog and either shows the
 * error or sets profile type "FBP" and finishes the activity. No email or first name is stored
 * here.
 */
package com.dallavik.game.android;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.Toast;

import com.dallavik.game.remote.HttpScoreService;
import com.dallavik.game.remote.ScoreService;
import com.dallavik.game.result.Result;

class FacebookLoginTask extends AsyncTask {
	final CreateAccountActivity activity;
	ProgressDialog progressDialog;
	ScoreService service = new HttpScoreService();

	FacebookLoginTask(CreateAccountActivity activity) {
		this.activity = activity;
	}

	/**
	 * Runs off the UI thread. On success it stores the user id and sets the isLoggedIn flag,
	 * which ProfileActivity reads. Any exception is returned inside the Result
	 * instead of being thrown.
	 */
	protected Result<Long> login(String... args) {

		Result<Long> result = null;
		try {

			Long userId = service.registerUser(args[0]);
			activity.prefs.setUserId(userId);
			activity.prefs.setLoggedIn(true);
			result = new Result<Long>(userId);

		} catch (Exception e) {
			e.printStackTrace();
			result = new Result<Long>(e);
		}

		return result;
	}

	protected void onLoginDone(Result res) {
		progressDialog.cancel();
		if (res.getError() != null) {
			Toast.makeText(activity, "Error: " + res.getError().getMessage(),
					Toast.LENGTH_LONG).show();

		} else {
			// ProfileActivity treats "FBP" as needing an open Facebook session as well as the
			// login flag.
			activity.prefs.setProfileType("FBP");
			activity.finishWithResult();
		}
	}

	@Override
	protected Object doInBackground(Object... params) {
		return login((String[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		onLoginDone((Result) result);
	}

	@Override
	protected void onPreExecute() {
		progressDialog = new ProgressDialog(activity);
		progressDialog
				.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setMessage("Contacting server....");
		progressDialog.show();
	}
}
