/*
 * Fetches the player's world rank and writes it into ProfileActivity's views and preferences.
 * onPreExecute creates the service, hides the rank button and shows "Fetching"; fetchRank runs on
 * the background thread with the user id; showRank on the UI thread restores the button and
 * displays either an error, the cached rank, or the new rank with its tie line. A newly fetched
 * rank and tie count are also stored so refreshProfile shows them later.
 */
package com.dallavik.game.android;

import android.os.AsyncTask;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.dallavik.game.remote.HttpScoreService;
import com.dallavik.game.remote.ScoreService;
import com.dallavik.model.LeaderBoard;

class ProfileRankTask extends AsyncTask {
	final ProfileActivity activity;
	/**
	 * Assigned in onPreExecute, which AsyncTask runs before doInBackground, so fetchRank always
	 * sees it set.
	 */
	ScoreService service;
	String errorMessage = null;

	ProfileRankTask(ProfileActivity activity) {
		this.activity = activity;

	}

	protected LeaderBoard fetchRank(Long... args) {
		LeaderBoard leaderBoard = null;
		try {
			leaderBoard = service.fetchWorldRank(args[0]);
		} catch (Exception e) {
			// If the exception has no message, errorMessage stays null, and showRank falls back to
			// the cached rank as if nothing came back.
			errorMessage = e.getMessage();
		}
		return leaderBoard;
	}

	protected void showRank(LeaderBoard leaderBoard) {
		// The button hidden in onPreExecute is shown again whatever the outcome.
		activity.findViewById(R.id.activity_profile_world_rank_btn)
				.setVisibility(Button.VISIBLE);
		if (errorMessage != null) {
			((TextView) activity.findViewById(R.id.activity_profile_world_rank))
					.setText("");
			((TextView) activity
					.findViewById(R.id.activity_profile_world_rank_tie))
					.setText("");
			Toast.makeText(activity, "Error contacting server",
					Toast.LENGTH_SHORT).show();
		} else {
			if (leaderBoard == null) {
				((TextView) activity
						.findViewById(R.id.activity_profile_world_rank))
						.setText(String.valueOf(activity.profile.getCachedRank()));
			} else {

				((TextView) activity
						.findViewById(R.id.activity_profile_world_rank))
						.setText(String.valueOf(leaderBoard.getRank() + 1
								+ leaderBoard.getTie()));

				if (leaderBoard.getTie() != 0) {
					((TextView) activity
							.findViewById(R.id.activity_profile_world_rank_tie))
							.setText(String.valueOf(leaderBoard.getTie())
									+ activity.rankTieSuffix);
				} else {
					((TextView) activity
							.findViewById(R.id.activity_profile_world_rank_tie))
							.setText("");
				}

				// The same value is cached, and the tie count is stored as rank tie, which
				// refreshProfile reads for the tie line.
				activity.profile.setCachedRank(leaderBoard.getRank() + 1
						+ leaderBoard.getTie());
				activity.profile.setRankTie(leaderBoard.getTie());
			}
		}
	}

	@Override
	protected Object doInBackground(Object... params) {
		return fetchRank((Long[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		showRank((LeaderBoard) result);
	}

	@Override
	protected void onPreExecute() {
		service = new HttpScoreService();
		activity.findViewById(R.id.activity_profile_world_rank_btn)
				.setVisibility(Button.GONE);
		((TextView) activity.findViewById(R.id.activity_profile_world_rank))
				.setText("Fetching");
	}
}
