/*
 * Registers a custom account on a background thread and records it in the activity's preferences.
 * onPreExecute shows a spinner, doInBackground passes the String parameters to createAccount, and
 * onPostExecute hands the Result to onAccountCreated on the UI thread. The profile type becomes
 * "CP" only there, on success, after the id, login flag, email and first name were already stored
 * off the UI thread.
 */
package com.dallavik.game.android;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.Toast;

import com.dallavik.game.remote.HttpScoreService;
import com.dallavik.game.remote.ScoreService;
import com.dallavik.game.result.Result;

class CreateAccountTask extends AsyncTask {
	final CreateAccountActivity activity;
	ProgressDialog progressDialog;
	ScoreService service = new HttpScoreService();

	CreateAccountTask(CreateAccountActivity activity) {
		this.activity = activity;
	}

	/**
	 * Expects three strings in registerCustomProfile order. args[2] is stored as the email and
	 * args[1] as the first name. Fewer arguments throw inside the try and come back as an error
	 * Result.
	 */
	protected Result<Long> createAccount(String... args) {

		Result<Long> result = null;
		try {

			Long userId = service.registerCustomProfile(args[0], args[1],
					args[2]);
			activity.prefs.setUserId(userId);
			activity.prefs.setLoggedIn(true);
			activity.prefs.setEmail(args[2]);
			activity.prefs.setFirstName(args[1]);
			result = new Result<Long>(userId);

		} catch (Exception e) {
			e.printStackTrace();
			result = new Result<Long>(e);
		}

		return result;
	}

	protected void onAccountCreated(Result res) {
		// The dialog opened in onPreExecute is closed on both paths. A null exception message
		// shows as "Error: null".
		progressDialog.cancel();
		if (res.getError() != null) {
			Toast.makeText(activity,
					"Error: " + res.getError().getMessage(),
					Toast.LENGTH_LONG).show();

		} else {
			activity.prefs.setProfileType("CP");
			activity.finishWithResult();
		}
	}

	@Override
	protected Object doInBackground(Object... params) {
		// The cast succeeds only when execute was given a String array, because Object varargs
		// forward that array itself.
		return createAccount((String[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		onAccountCreated((Result) result);
	}

	@Override
	protected void onPreExecute() {
		progressDialog = new ProgressDialog(activity);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setMessage("Contacting server....");
		progressDialog.show();
	}
}
