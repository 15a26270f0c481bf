/*
 * Sends the locally stored best score, time and hops to the server and replaces them with the
 * values it returns. syncScore picks the Facebook or custom call from the stored profile type and
 * writes the returned leader board into preferences on the background thread. onSyncDone then
 * closes the dialog, clicks the world rank button if no error occurred, and always refreshes the
 * profile and medals.
 */
package com.dallavik.game.android;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.Toast;

import com.dallavik.game.remote.HttpScoreService;
import com.dallavik.game.remote.ScoreService;
import com.dallavik.model.LeaderBoard;

class SyncScoreTask extends AsyncTask {
	final ProfileActivity activity;
	ProgressDialog progressDialog;
	String errorMessage = null;
	/**
	 * Created inside syncScore on the background thread for each run.
	 */
	ScoreService service;

	SyncScoreTask(ProfileActivity activity) {
		this.activity = activity;
	}

	/**
	 * args[0] is the access token for "FBP" or the custom token for "CP". Any other type returns
	 * null without an error. Server values overwrite the local best score, best time and best
	 * hops.
	 */
	protected LeaderBoard syncScore(String... args) {
		service = new HttpScoreService();
		LeaderBoard leaderBoard = null;
		try {
			if (activity.profile.getProfileType().equals("FBP")) {
				leaderBoard = service.syncScore(activity.profile.getUserId(),
						args[0], activity.profile.getBestScore(),
						activity.profile.getBestTime(),
						activity.profile.getBestHops());
			} else if (activity.profile.getProfileType().equals("CP")) {
				leaderBoard = service.syncCustomScore(
						activity.profile.getUserId(), args[0],
						activity.profile.getBestScore(),
						activity.profile.getBestTime(),
						activity.profile.getBestHops());
			} else {
				leaderBoard = null;
			}

			// Writing prefs here means refreshProfile in onSyncDone already sees the server
			// values.
			if (leaderBoard != null) {
				activity.profile.setBestScore(leaderBoard.getScore());
				activity.profile.setBestTime(leaderBoard.getTime());
				activity.profile.setBestHops(leaderBoard.getHops());
			}
		} catch (Exception e) {
			// String.valueOf keeps errorMessage non-null even when the exception has no message,
			// so onSyncDone reports the failure.
			errorMessage = String.valueOf(e.getMessage());

		}

		return leaderBoard;
	}

	protected void onSyncDone(LeaderBoard leaderBoard) {
		progressDialog.cancel();
		if (errorMessage != null) {
			Toast.makeText(activity, "Error syncing " + errorMessage,
					Toast.LENGTH_SHORT).show();
		} else {
			// This click goes through ProfileActivity.onClick, which starts ProfileRankTask. It
			// also happens for an unknown type, where onClick opens account creation instead.
			activity.findViewById(R.id.activity_profile_world_rank_btn)
					.performClick();

		}
		activity.refreshProfile();
		activity.showMedal();

	}

	@Override
	protected Object doInBackground(Object... params) {
		return syncScore((String[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		onSyncDone((LeaderBoard) result);
	}

	@Override
	protected void onPreExecute() {
		progressDialog = new ProgressDialog(activity);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setMessage("Updating score....");
		progressDialog.show();
	}
}
