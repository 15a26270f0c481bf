/*
 * Shows the world ranking screen: it sets up the layout and fonts, keeps a reference to the rank
 * list container, and starts LoadWorldRankTask, which fills that container once the rankings
 * arrive.
 */
package com.dallavik.game.android;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

public class WorldRankActivity extends Activity {
		LinearLayout rankList;
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.activity_world_rank);
			// Assigned before the task starts, because LoadWorldRankTask.showList adds rows to
			// this field.
			rankList = (LinearLayout)findViewById(R.id.activity_world_rank_list);
			((TextView)findViewById(R.id.activity_world_rank_tv1)).setTypeface(Typeface.createFromAsset(getAssets(),"fonts/arcade.ttf"));
			((TextView)findViewById(R.id.activity_world_rank_name)).setTypeface(Typeface.createFromAsset(getAssets(),"fonts/arcade.ttf"));
			((TextView)findViewById(R.id.activity_world_rank_score)).setTypeface(Typeface.createFromAsset(getAssets(),"fonts/arcade.ttf"));
			((TextView)findViewById(R.id.activity_world_rank_time)).setTypeface(Typeface.createFromAsset(getAssets(),"fonts/arcade.ttf"));
			// An empty String array satisfies the String[] cast in doInBackground; fetchList does
			// not read its arguments.
			new LoadWorldRankTask(this).execute(new String[0]);
		}
}
