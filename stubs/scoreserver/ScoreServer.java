/*
 * Stand-in for the game's score server (not the real one): written from HttpScoreService's calls.
 * It keeps users and their best runs in memory.
 */
package scoreserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.codehaus.jackson.map.ObjectMapper;

public class ScoreServer {
    private final HttpServer server;
    private final Map<String, User> usersByToken = new HashMap<String, User>();
    private final List<User> users = new ArrayList<User>();

    static class User {
        final long id;
        final String firstName;
        int score, time, hops;
        boolean hasRun;

        User(long id, String firstName) {
            this.id = id;
            this.firstName = firstName;
        }

        Map<String, Object> run(boolean withHops) {
            Map<String, Object> run = new LinkedHashMap<String, Object>();
            run.put("score", score);
            run.put("time", time);
            if (withHops) run.put("hops", hops);
            return run;
        }
    }

    static class Failure extends Exception {
        final int status;

        Failure(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    /** Listens on this machine at the port; 0 picks a free one. */
    public ScoreServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/dallavik/", this::handle);
        server.start();
    }

    /** The address to give the app as the system property "score.server.url". */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/dallavik";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        Object answer;
        try {
            synchronized (this) {
                answer = answer(exchange.getRequestURI().getPath().substring("/dallavik".length()),
                        exchange.getRequestMethod(), exchange);
            }
        } catch (Failure failure) {
            status = failure.status;
            answer = java.util.Collections.singletonMap("error", failure.getMessage());
        }
        byte[] body = new ObjectMapper().writeValueAsBytes(answer);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private Object answer(String path, String method, HttpExchange exchange)
            throws IOException, Failure {
        if (method.equals("GET")) {
            Map<String, String> query = form(exchange.getRequestURI().getRawQuery());
            if (path.equals("/worldRank")) return worldRank(query.get("userId"));
            if (path.equals("/worldRankings")) return worldRankings();
            throw new Failure(404, "no such call");
        }
        Map<String, String> form = form(new String(exchange.getRequestBody().readAllBytes(),
                StandardCharsets.UTF_8));
        switch (path) {
            case "/register":
                return userId(register(form.get("zczv"), ""));
            case "/registerCustomProfile":
                return userId(register(form.get("zczv"), form.get("polk")));
            case "/submitScore":
            case "/submitScoreCustom":
                return java.util.Collections.singletonMap("score", keepBetterRun(form).score);
            case "/sync":
            case "/syncCustom":
                return java.util.Collections.singletonMap("score", keepBetterRun(form).run(true));
            default:
                throw new Failure(404, "no such call");
        }
    }

    private static Map<String, Object> userId(User user) {
        return java.util.Collections.<String, Object>singletonMap("userId", user.id);
    }

    private User register(String token, String name) throws Failure {
        if (token == null || token.isEmpty()) throw new Failure(400, "token missing");
        User user = usersByToken.get(token);
        if (user == null) {
            user = new User(users.size() + 1, name);
            users.add(user);
            usersByToken.put(token, user);
        }
        return user;
    }

    /** Keeps the sent run when it scores higher, or the same in less time. */
    private User keepBetterRun(Map<String, String> form) throws Failure {
        User user = usersByToken.get(form.get("adfs"));
        if (user == null) throw new Failure(401, "unknown token");
        String key = String.valueOf(user.id);
        int score = decode(form.get("sdaf"), key);
        int hops = decode(form.get("zakj"), key);
        int time = decode(form.get("aqwq"), key);
        if (!user.hasRun || score > user.score || (score == user.score && time < user.time)) {
            user.score = score;
            user.hops = hops;
            user.time = time;
            user.hasRun = true;
        }
        return user;
    }

    private Map<String, Object> worldRank(String userId) throws Failure {
        for (User user : users) {
            if (String.valueOf(user.id).equals(userId)) {
                int rank = 0, tie = 0;
                for (User other : users) {
                    if (!other.hasRun) continue;
                    if (other.score > user.score) rank++;
                    else if (other.score == user.score && other.time < user.time) tie++;
                }
                Map<String, Object> run = user.run(true);
                run.put("rank", rank);
                run.put("tie", tie);
                return java.util.Collections.<String, Object>singletonMap("score", run);
            }
        }
        throw new Failure(404, "unknown user");
    }

    private Map<String, Object> worldRankings() {
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        for (User user : users) {
            Map<String, Object> entry = new LinkedHashMap<String, Object>();
            entry.put("firstName", user.firstName);
            entry.put("lastName", "");
            entry.put("leaderBoard", user.hasRun ? user.run(false) : null);
            list.add(entry);
        }
        return java.util.Collections.<String, Object>singletonMap("users", list);
    }

    /** Reverses ScoreEncoder: hex bytes XORed with the key give the number's digits. */
    static int decode(String hex, String key) throws Failure {
        try {
            byte[] keyBytes = key.getBytes(StandardCharsets.UTF_8);
            byte[] digits = new byte[hex.length() / 2];
            for (int i = 0; i < digits.length; i++) {
                digits[i] = (byte) (Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16)
                        ^ keyBytes[i % keyBytes.length]);
            }
            return Integer.parseInt(new String(digits, StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            throw new Failure(400, "bad value");
        }
    }

    private static Map<String, String> form(String text) {
        Map<String, String> fields = new HashMap<String, String>();
        if (text == null) return fields;
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                fields.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return fields;
    }
}
