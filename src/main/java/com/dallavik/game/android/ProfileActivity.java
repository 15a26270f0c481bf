/*
 * Shows the stored player profile and medals and lets the player sync scores and fetch a world
 * rank. Every screen value comes from GamePrefs, which the account tasks, SyncScoreTask and
 * ProfileRankTask write. Profile type "FBP" also needs an open Facebook session; "CP" needs only
 * the login flag; in any other case the activity opens CreateAccountActivity. That activity's
 * result returns through onActivityResult, where RESULT_OK clicks the sync button. A sync with no
 * error then clicks the world rank button, chaining SyncScoreTask into ProfileRankTask through
 * onClick.
 */
package com.dallavik.game.android;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.UiLifecycleHelper;
import com.dallavik.game.util.GameConstants;
import com.dallavik.game.prefs.GamePrefs;

public class ProfileActivity extends Activity implements View.OnClickListener {
	/**
	 * Created only for the "FBP" type, so it stays null otherwise and onActivityResult checks it
	 * before use.
	 */
	private UiLifecycleHelper uiHelper;
	GamePrefs profile;
	/**
	 * Appended after the tie count, both here and in ProfileRankTask.
	 */
	String rankTieSuffix = " players are tied with your score but have a better time, hence higher rank";

	private Session.StatusCallback sessionCallback = new Session.StatusCallback() {
		@Override
		public void call(final Session session, final SessionState state,
				final Exception exception) {
			onSessionState(session, state, exception);
		}
	};

	/**
	 * Thresholds are tested highest first, and each show method also calls the next lower one. A
	 * score that reaches gold but not platinum lights gold, silver and bronze. Below bronze no
	 * image is changed.
	 */
	final void showMedal() {
		int bestScore = profile.getBestScore();
		if (bestScore >= GameConstants.PLATINUM_THRESHOLD) {
			showPlatinum();
		} else if (bestScore >= GameConstants.GOLD_THRESHOLD) {
			showGold();
		} else if (bestScore >= GameConstants.SILVER_THRESHOLD) {
			showSilver();
		} else if (bestScore >= GameConstants.BRONZE_THRESHOLD) {
			showBronze();
		}
	}

	final void onSessionState(Session session, SessionState state,
			Exception exception) {

		// Only isOpened is consulted. Any session state that is not open sends the player to
		// account creation.
		if (!session.isOpened()) {
			openCreateAccount();
		}
	}

	private void showBronze() {
		((ImageView) findViewById(R.id.activity_profile_bronze))
				.setImageResource(R.drawable.medalbronze);
	}

	private void showSilver() {
		((ImageView) findViewById(R.id.activity_profile_silver))
				.setImageResource(R.drawable.medalsilver);
		showBronze();
	}

	private void showGold() {
		((ImageView) findViewById(R.id.activity_profile_gold))
				.setImageResource(R.drawable.medalgold);
		showSilver();
	}

	private void showPlatinum() {
		((ImageView) findViewById(R.id.activity_profile_platinum))
				.setImageResource(R.drawable.medalplatinum);
		showGold();
	}

	/**
	 * The request code lets onActivityResult pick out this result from others forwarded through
	 * uiHelper.
	 */
	private void openCreateAccount() {
		startActivityForResult(
				new Intent(ProfileActivity.this, CreateAccountActivity.class),
				GameConstants.LOGIN_REQUEST_CODE);

	}

	/**
	 * Fills every field from GamePrefs. The time field shows getBestTime divided by 1000, so
	 * 12345 displays as "12.345". The first name field shows the first name followed by the last
	 * name, and a null last name becomes empty.
	 */
	final void refreshProfile() {
		((TextView) findViewById(R.id.activity_profile_user_id))
				.setText(String.valueOf(profile.getUserId()));
		((TextView) findViewById(R.id.activity_profile_email))
				.setText(profile.getEmail());
		((TextView) findViewById(R.id.activity_profile_first_name))
				.setText(profile.getFirstName()
						+ " "
						+ (profile.getLastName() == null ? "" : profile
								.getLastName()));
		((TextView) findViewById(R.id.activity_profile_high_score))
				.setText(String.valueOf(profile.getBestScore()));
		((TextView) findViewById(R.id.activity_profile_high_score_time))
				.setText(String.valueOf(profile.getBestTime() / 1000f));
		((TextView) findViewById(R.id.activity_profile_high_score_hops))
				.setText(String.valueOf(profile.getBestHops()));
		((TextView) findViewById(R.id.activity_profile_world_rank))
				.setText(String.valueOf(profile.getCachedRank()));
		// getRankTie holds the tie count stored by ProfileRankTask. Zero clears the tie line.
		if (profile.getRankTie() != 0) {
			((TextView) findViewById(R.id.activity_profile_world_rank_tie))
					.setText(String.valueOf(profile.getRankTie()) + rankTieSuffix);
		} else {
			((TextView) findViewById(R.id.activity_profile_world_rank_tie))
					.setText("");
		}
	}

	/**
	 * Results go to uiHelper first so the Facebook session sees them before the login result is
	 * handled here.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		if (uiHelper != null) {
			uiHelper.onActivityResult(requestCode, resultCode, data);
		}
		if (requestCode == GameConstants.LOGIN_REQUEST_CODE) {
			if (resultCode == Activity.RESULT_CANCELED) {
				// The profile is refreshed even on cancel so the screen reflects whatever prefs
				// now hold.
				refreshProfile();
				Toast.makeText(getApplicationContext(), "unable to login :(",
						Toast.LENGTH_SHORT).show();
			} else if (resultCode == Activity.RESULT_OK) {
				// Clicking the sync button runs onClick with that view, which starts SyncScoreTask
				// if the login checks pass.
				findViewById(R.id.activity_profile_sync).performClick();
			}
		}
	}

	@Override
	public void onClick(View v) {

		// Sync and rank only run when isLoggedIn is true, the type is "FBP" or "CP", and for
		// "FBP" a session is open. Any other case opens account creation.
		if (profile.isLoggedIn()) {
			if (profile.getProfileType().equals("FBP")) {
				if (Session.getActiveSession() != null
						&& Session.getActiveSession().getState() == SessionState.OPENED
						&& profile.isLoggedIn()) {

					// Comparing against the found view's id amounts to comparing v.getId() with
					// the resource id.
					if (v.getId() == findViewById(R.id.activity_profile_sync)
							.getId()) {
						// The access token goes in as a String array, which
						// SyncScoreTask.doInBackground casts back.
						new SyncScoreTask(this)
								.execute(new String[] { Session.getActiveSession()
										.getAccessToken() });
					} else if (v.getId() == findViewById(
							R.id.activity_profile_world_rank_btn).getId()) {
						// A Long array is required here because ProfileRankTask casts its
						// parameters to Long[].
						new ProfileRankTask(this).execute(new Long[] { profile.getUserId() });
					}

				} else {
					openCreateAccount();
				}
			} else if (profile.getProfileType().equals("CP")) {
				if (v.getId() == findViewById(R.id.activity_profile_sync)
						.getId()) {
					// For "CP" the stored custom token is the sync argument.
					new SyncScoreTask(this).execute(new String[] { profile.getCustomToken() });
				} else if (v.getId() == findViewById(
						R.id.activity_profile_world_rank_btn).getId()) {
					new ProfileRankTask(this).execute(new Long[] { profile.getUserId() });
				}
			} else {
				openCreateAccount();
			}
		} else {
			openCreateAccount();
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Prefs must exist before the type checks below and before any click or task reads
		// profile.
		profile = new GamePrefs(getApplicationContext());
		setContentView(R.layout.activity_profile);

		if (profile.getProfileType().equals("FBP")) {
			// The helper is created and given onCreate before the session is queried, so it can
			// restore or open the session state.
			uiHelper = new UiLifecycleHelper(this, sessionCallback);
			uiHelper.onCreate(savedInstanceState);

			if (Session.getActiveSession() != null
					&& Session.getActiveSession().getState() == SessionState.OPENED
					&& profile.isLoggedIn()) {
				refreshProfile();
			} else {
				openCreateAccount();
			}
		} else if (profile.getProfileType().equals("CP")) {

			if (profile.isLoggedIn()) {
				refreshProfile();
			} else {
				openCreateAccount();
			}
		} else {
			openCreateAccount();
		}

		// The back button only finishes this activity and returns nothing.
		findViewById(R.id.activity_profile_back)
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						finish();
					}
				});

		// The font is loaded once and applied to every label and value view below.
		Typeface f = Typeface.createFromAsset(getAssets(), "fonts/arcade.ttf");

		((TextView) findViewById(R.id.activity_profile_title)).setTypeface(f);

		((TextView) findViewById(R.id.activity_profile_user_id_tv))
				.setTypeface(f);
		((TextView) findViewById(R.id.activity_profile_email_tv)).setTypeface(f);
		((TextView) findViewById(R.id.activity_profile_first_name_tv))
				.setTypeface(f);
		((TextView) findViewById(R.id.activity_profile_high_score_tv))
				.setTypeface(f);
		((TextView) findViewById(R.id.activity_profile_high_score_hops_tv))
				.setTypeface(f);
		((TextView) findViewById(R.id.activity_profile_high_score_time_tv))
				.setTypeface(f);
		((TextView) findViewById(R.id.activity_profile_world_rank_tv))
				.setTypeface(f);
		((TextView) findViewById(R.id.activity_profile_world_rank_tie))
				.setTypeface(f);
		((TextView) findViewById(R.id.activity_profile_medal_tv))
				.setTypeface(f);
		((TextView) findViewById(R.id.activity_profile_score_tv)).setTypeface(f);
		((TextView) findViewById(R.id.activity_profile_06_tv)).setTypeface(f);
		((TextView) findViewById(R.id.activity_profile_12_tv)).setTypeface(f);
		((TextView) findViewById(R.id.activity_profile_18_tv)).setTypeface(f);
		((TextView) findViewById(R.id.activity_profile_24_tv)).setTypeface(f);

		((TextView) findViewById(R.id.activity_profile_user_id)).setTypeface(f);
		((TextView) findViewById(R.id.activity_profile_email)).setTypeface(f);
		((TextView) findViewById(R.id.activity_profile_first_name))
				.setTypeface(f);
		((TextView) findViewById(R.id.activity_profile_high_score))
				.setTypeface(f);
		((TextView) findViewById(R.id.activity_profile_high_score_time))
				.setTypeface(f);
		((TextView) findViewById(R.id.activity_profile_high_score_hops))
				.setTypeface(f);
		((TextView) findViewById(R.id.activity_profile_world_rank))
				.setTypeface(f);
		// Both buttons share this activity's onClick, which tells them apart by view id.
		findViewById(R.id.activity_profile_sync)
				.setOnClickListener(this);
		findViewById(R.id.activity_profile_world_rank_btn)
				.setOnClickListener(this);
		// Medals come from the stored best score, whether or not the player is logged in.
		showMedal();
	}

}
