/*
 * Checks WorldRankActivity's list against the local server: rows are ordered by score, ties go to
 * the shorter time, and a registered player with no run comes last. A stopped server gives an
 * error toast.
 */
package com.dallavik.game.android;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WorldRankActivityTest extends ServerTestBase {

    /**
     * Joins the index, name, score and time views of one row, with a bar after each.
     */
    String row(WorldRankActivity activity, int index) {
        View item = activity.rankList.getChildAt(index);
        StringBuilder row = new StringBuilder();
        for (int id : new int[] {R.id.gijit_world_rank_item_index, R.id.gijit_world_rank_item_name,
                R.id.gijit_world_rank_item_score, R.id.gijit_world_rank_item_time}) {
            row.append(((TextView) item.findViewById(id)).getText()).append('|');
        }
        return row.toString();
    }

    @Test
    public void listsPlayersByScoreThenByLessTime() throws Exception {
        // This user is registered but has no run, so it is expected as the fourth row with no name
        // and dashes for score and time.
        new com.dallavik.game.remote.HttpScoreService().registerUser("no run yet");
        otherPlayer("a", "Ann", 12, 20, 9500);
        otherPlayer("b", "Bo", 30, 40, 20000);
        otherPlayer("c", "Cy", 12, 18, 7250);
        WorldRankActivity activity = Robolectric.buildActivity(WorldRankActivity.class).setup().get();
        await(() -> activity.rankList.getChildCount() == 4);
        assertEquals("1|Bo|30|20.0|", row(activity, 0));
        // Cy and Ann both have 12, and Cy's 7250 ms beats Ann's 9500 ms; times show in seconds, so
        // 7250 appears as 7.25.
        assertEquals("2|Cy|12|7.25|", row(activity, 1));
        assertEquals("3|Ann|12|9.5|", row(activity, 2));
        assertEquals("4||-|-|", row(activity, 3));
    }

    @Test
    public void aFailureIsToasted() throws Exception {
        server.stop();
        Robolectric.buildActivity(WorldRankActivity.class).setup();
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Error fetching list: unexpected error Connection refused",
                ShadowToast.getTextOfLatestToast());
    }
}
