/*
 * Checks ScoreNavigator.checkMedals against the best score stored through GamePrefs, both made on
 * the launcher of a GameDriver.
 */
package com.dallavik.game.scoring;

import static org.junit.Assert.assertEquals;

import com.dallavik.GameDriver;
import com.dallavik.game.prefs.GamePrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScoreNavigatorTest {

    @Test
    public void aNewMedalNeedsTheNextStepAboveTheStoredBest() throws Exception {
        GameDriver driver = new GameDriver();
        ScoreNavigator host = new ScoreNavigator(driver.launcher);
        GamePrefs prefs = new GamePrefs(driver.launcher);
        // Rows are best, score and new medal (1 or 0). The score must reach the next of 6, 12, 18
        // or 24 above the best: best 6 needs 12 and 11 falls short, while best 24 gets none even
        // at 40.
        int[][] bestScoreNewMedal = {{0, 5, 0}, {0, 6, 1}, {6, 11, 0}, {6, 12, 1}, {12, 18, 1},
                {18, 17, 0}, {18, 23, 0}, {18, 24, 1}, {24, 40, 0}};
        for (int[] c : bestScoreNewMedal) {
            prefs.setBestScore(c[0]);
            assertEquals("best " + c[0] + ", score " + c[1], c[2] == 1, host.checkMedals(c[1]));
        }
    }
}
