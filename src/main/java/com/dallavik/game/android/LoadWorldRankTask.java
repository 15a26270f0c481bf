/*
 * Downloads the world rankings on a background thread, sorts them, and appends one row per entry
 * to WorldRankActivity's rankList. fetchList reports failure through the errorMessage field rather
 * than through its return value, and showList on the UI thread checks that field to choose between
 * building rows and showing a toast. The progress dialog opened in onPreExecute is closed at the
 * end of showList.
 */
package com.dallavik.game.android;

import android.app.ProgressDialog;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.dallavik.game.remote.HttpScoreService;
import com.dallavik.game.remote.ScoreService;
import com.dallavik.model.UserDetail;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

class LoadWorldRankTask extends AsyncTask {
	final WorldRankActivity activity;
	ProgressDialog progressDialog;
	ScoreService service = new HttpScoreService();
	/**
	 * Non-null means fetchList failed. It is set on the background thread and read in showList
	 * after it.
	 */
	String errorMessage = null;

	LoadWorldRankTask(WorldRankActivity activity) {
		this.activity = activity;

	}

	protected List<UserDetail> fetchList(String... args) {
		List<UserDetail> rankList = null;
		try {
			rankList = service.fetchWorldRankings();
			// Only the sign of compare matters. For scores 300 and 500, 300 sorts after; for equal
			// scores 400 with times 12000 and 15000, 12000 sorts first.
			Collections.sort(rankList, new Comparator() {

				@Override
				public int compare(Object lhs, Object rhs) {
					return compareDetails((UserDetail) lhs, (UserDetail) rhs);
				}

				// Higher score first, shorter time first on equal score;
				// entries without a leader board go last.
				private int compareDetails(UserDetail lhs,
						UserDetail rhs) {
					// A null entry or one without a leader board always loses, so these end up at
					// the tail of the list.
					if (lhs == null || lhs.getLeaderBoard() == null) {
						return 1;
					}
					if (rhs == null || rhs.getLeaderBoard() == null) {
						return -1;
					}
					if (lhs.getLeaderBoard().getScore() < rhs.getLeaderBoard()
							.getScore()) {
						return 1;
					} else if (lhs.getLeaderBoard().getScore() > rhs
							.getLeaderBoard().getScore()) {
						return -1;
					} else if (lhs.getLeaderBoard().getScore().intValue() == rhs
							.getLeaderBoard().getScore().intValue()) {

						if (lhs.getLeaderBoard().getTime() < rhs
								.getLeaderBoard().getTime()) {
							return -1;
						} else if (lhs.getLeaderBoard().getTime() > rhs
								.getLeaderBoard().getTime()) {
							return 11;
						} else {
							return 0;
						}
					} else {
						return 0;
					}

				}

			});
		} catch (Exception e) {
			// String.valueOf turns a null message into "null", so errorMessage is non-null after
			// any failure. A null list from the service also lands here, because sorting it
			// throws.
			errorMessage = String.valueOf(e.getMessage());
			rankList = null;
		}
		return rankList;
	}

	protected void showList(List<UserDetail> res) {
		if (errorMessage == null) {
			Typeface f = Typeface.createFromAsset(activity.getAssets(),
					"fonts/arcade.ttf");
			// Rows are numbered index + 1 after sorting, so the fastest top scorer gets 1. Rows
			// are appended to what the list already holds.
			for (int index = 0; index < res.size(); index++) {
				View item = View.inflate(activity, R.layout.gijit_world_rank_list_item, null);
				TextView name = (TextView) item
						.findViewById(R.id.gijit_world_rank_item_name);
				name.setTypeface(f);
				TextView score = (TextView) item
						.findViewById(R.id.gijit_world_rank_item_score);
				score.setTypeface(f);
				TextView time = (TextView) item
						.findViewById(R.id.gijit_world_rank_item_time);
				time.setTypeface(f);
				TextView rank = (TextView) item
						.findViewById(R.id.gijit_world_rank_item_index);
				rank.setText(String.valueOf(index + 1));
				rank.setTypeface(f);
				// A null or blank last name shows the first name alone, with no trailing space.
				if (res.get(index).getLastName() != null && res.get(index).getLastName().trim().length()!=0) {
					name.setText(res.get(index).getFirstName() + " "
							+ res.get(index).getLastName());
				} else {
					name.setText(res.get(index).getFirstName());
				}
				// Without a leader board, score and time keep the layout's own text. The time is
				// milliseconds over 1000, so 9500 shows as "9.5".
				if (res.get(index).getLeaderBoard() != null) {
					score.setText(String.valueOf(res.get(index)
							.getLeaderBoard().getScore()));

					time.setText(String.valueOf(res.get(index)
							.getLeaderBoard().getTime() / 1000f));
				}

				activity.rankList.addView(item);
			}

			activity.rankList.invalidate();
			
		} else {
			Toast.makeText(activity,
					"Error fetching list: " + errorMessage, Toast.LENGTH_LONG).show();
		}

		progressDialog.cancel();
	}

	@Override
	protected Object doInBackground(Object... params) {
		return fetchList((String[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		showList((List) result);
	}

	@Override
	protected void onPreExecute() {
		progressDialog = new ProgressDialog(activity);
		progressDialog
				.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setMessage("Fetching List...");
		progressDialog.show();
	}
}
