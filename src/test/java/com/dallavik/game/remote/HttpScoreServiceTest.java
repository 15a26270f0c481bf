/*
 * Runs each test against a ScoreServer made fresh in startServer and stopped in stopServer. The
 * score.server.url system property points at that server, so HttpScoreService calls reach it. Each
 * check passes one call through failure, which turns the thrown exception into its message, and
 * compares that message with the text the service gives for that kind of error answer.
 */
package com.dallavik.game.remote;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import scoreserver.ScoreServer;

public class HttpScoreServiceTest {
    ScoreServer server;

    @Before
    public void startServer() throws Exception {
        server = new ScoreServer(0);
        System.setProperty("score.server.url", server.url());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    String failure(ServiceCall call) {
        // An exception of any type becomes its message, while a call that returns normally gives
        // the fixed text on the next line, which none of the expected messages equals.
        try {
            call.run(new HttpScoreService());
            return "no failure";
        } catch (Exception e) {
            return e.getMessage();
        }
    }

    interface ServiceCall {
        void run(HttpScoreService service) throws Exception;
    }

    @Test
    public void errorAnswersWithAJsonBodyReachTheServicesErrors() {
        assertEquals("unexpected error unable to fetch user id", failure(s -> s.registerUser("")));
        assertEquals("unexpected error", failure(s -> s.submitScore("1", "unknown", 1, 1, 1)));
        assertEquals("unable to update score at server :(",
                failure(s -> s.syncCustomScore(1L, "unknown", 1, 1, 1)));
        assertEquals("unexpected error message", failure(s -> s.fetchWorldRank(99L)));
    }

    @Test
    public void errorAnswersWithoutJsonReadAsAnOlderApp() {
        // Only the path part of the URL changes, so requests still reach the same server but at
        // another path, and the expected texts become the service's older-app message and its
        // plain one.
        System.setProperty("score.server.url", server.url().replace("/dallavik", "/elsewhere"));
        assertEquals("unexpected error Oopss!! We think you may be using an older version of our app."
                + " Please update to latest version,", failure(s -> s.registerUser("token")));
        assertEquals("unexpected error message", failure(s -> s.fetchWorldRankings()));
    }
}
