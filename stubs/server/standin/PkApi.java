// Stands in for the app's server: the PK game (queue, pairing with its own player over the WebSocket, the race, the result).
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.MockResponse;

import static standin.Exchange.json;
import static standin.Exchange.result;

public final class PkApi implements Api {
    static final class Seed {
        User opponent;
        /** The majors the stand-in's player plays. */
        List<String> plays;
        /** Its pick (option number) on the match's 1st, 2nd, ... question, in a cycle. */
        int[] picks;
        List<Question> questions;
    }

    static final class Question {
        String id, zy, problemDesc;
        String[] options;
        int right;

        String option(int number) {
            return id + "-" + number;
        }

        JsonObject view() {
            JsonObject testQues = new JsonObject();
            testQues.addProperty("id", id);
            testQues.addProperty("problemDesc", problemDesc);
            JsonArray soluList = new JsonArray();
            for (int n = 1; n <= options.length; n++) {
                JsonObject o = new JsonObject();
                o.addProperty("id", option(n));
                o.addProperty("fkQuesId", id);
                o.addProperty("ansContent", options[n - 1]);
                o.addProperty("sortNum", n);
                o.addProperty("isRight", n == right ? 1 : 0);
                soluList.add(o);
            }
            JsonObject o = new JsonObject();
            o.add("testQues", testQues);
            o.add("soluList", soluList);
            return o;
        }
    }

    /** A user's match against the stand-in's player: each side's answer by question id. */
    public static final class Match {
        public final String id, uid;
        final List<Question> questions;
        public final Map<String, String> answers = new HashMap<>();
        final Map<String, String> opponentAnswers = new HashMap<>();
        /** The question the user answered last. */
        String last;
        public boolean over;

        Match(String id, String uid, List<Question> questions) {
            this.id = id;
            this.uid = uid;
            this.questions = questions;
        }

        /** 100 for each right answer. */
        int score(Map<String, String> picked) {
            int score = 0;
            for (Question q : questions) {
                if (q.option(q.right).equals(picked.get(q.id))) {
                    score += 100;
                }
            }
            return score;
        }
    }

    private Seed seed;
    /** Users waiting for an opponent: uid to major. */
    public final Map<String, String> queue = new LinkedHashMap<>();
    /** Each app's socket, by the uid it sent. */
    private final Map<String, WebSocket> sockets = new HashMap<>();
    public final Map<String, Integer> heartbeats = new HashMap<>();
    public final Map<String, Match> matches = new LinkedHashMap<>();

    @Override
    public void register(Routes routes) throws IOException {
        seed = State.seed("pk.json", Seed.class);
        routes.add("/webserver", ex -> new MockResponse().withWebSocketUpgrade(new Player(ex.state)));
        routes.addForUser("/testCompetition/matching", this::matching);
        routes.addForUser("/testCompetition/matchingUser", this::matchingUser);
        routes.addForUser("/testCompetition/ExitQueue", this::exitQueue);
        routes.addForUser("/testCompetition/getAnswerResult", this::answer);
        routes.addForUser("/testCompetition/getOneAnswer", this::opponentAnswer);
        routes.addForUser("/testCompetition/getResult", this::outcome);
    }

    /** One app's socket: it sends its uid, then heartbeats. Runs on the server's threads, outside the router's lock. */
    private final class Player extends WebSocketListener {
        private final State state;
        private String uid;

        Player(State state) {
            this.state = state;
        }

        @Override
        public void onMessage(WebSocket socket, String text) {
            synchronized (state) {
                if (text.equals("heart+++")) {
                    heartbeats.merge(uid, 1, Integer::sum);
                } else {
                    uid = text;
                    sockets.put(uid, socket);
                    pair(uid);
                }
            }
        }

        @Override
        public void onClosing(WebSocket socket, int code, String reason) {
            socket.close(1000, null);
            gone(socket);
        }

        @Override
        public void onFailure(WebSocket socket, Throwable t, Response response) {
            gone(socket);
        }

        private void gone(WebSocket socket) {
            synchronized (state) {
                sockets.remove(uid, socket);
            }
        }
    }

    /** Pairs a queued user whose socket is open with the stand-in's player, if it plays that major, and sends the match id. */
    private void pair(String uid) {
        String zy = queue.get(uid);
        WebSocket socket = sockets.get(uid);
        if (zy == null || socket == null || !seed.plays.contains(zy)) {
            return;
        }
        queue.remove(uid);
        List<Question> questions = new ArrayList<>();
        for (Question q : seed.questions) {
            if (q.zy.equals(zy)) {
                questions.add(q);
            }
        }
        Match match = new Match("M" + (matches.size() + 1), uid, questions);
        matches.put(match.id, match);
        socket.send(match.id);
    }

    private MockResponse matching(Exchange ex) {
        queue.put(ex.user.uid, ex.param("zy"));
        pair(ex.user.uid);
        return json(result(true, "排队成功"));
    }

    private MockResponse exitQueue(Exchange ex) {
        queue.remove(ex.user.uid);
        return json(result(true, "已退出排队"));
    }

    private Match match(Exchange ex) {
        Match m = matches.get(ex.param("matId"));
        return m != null && m.uid.equals(ex.user.uid) ? m : null;
    }

    /** The pair and the questions; no map when the major has no questions. */
    private MockResponse matchingUser(Exchange ex) {
        Match m = match(ex);
        if (m == null) {
            return json(result(false, "对战不存在"));
        }
        JsonObject answer = result(true, "");
        if (!m.questions.isEmpty()) {
            JsonObject bean = new JsonObject();
            bean.addProperty("id", m.id);
            bean.addProperty("fuserid", m.uid);
            bean.addProperty("suserid", seed.opponent.uid);
            bean.add("user", ex.user.view());
            bean.add("user1", seed.opponent.view());
            JsonArray list = new JsonArray();
            for (Question q : m.questions) {
                list.add(q.view());
            }
            JsonObject map = new JsonObject();
            map.add("matchingBean", bean);
            map.add("quertionList", list);
            answer.add("map", map);
        }
        return json(answer);
    }

    /** Records the user's answer (empty when the time ran out) and the player's; success when the user's is right. */
    private MockResponse answer(Exchange ex) {
        Match m = match(ex);
        int i = 0;
        while (m != null && i < m.questions.size() && !m.questions.get(i).id.equals(ex.param("quesId"))) {
            i++;
        }
        if (m == null || i == m.questions.size()) {
            return json(result(false, "题目不存在"));
        }
        Question q = m.questions.get(i);
        m.opponentAnswers.putIfAbsent(q.id, q.option(seed.picks[i % seed.picks.length]));
        String picked = ex.param("userAnsId");
        m.answers.putIfAbsent(q.id, picked);
        m.last = q.id;
        if (!picked.isEmpty() && sockets.containsKey(m.uid)) {
            sockets.get(m.uid).send("PkNext");
        }
        boolean right = q.option(q.right).equals(m.answers.get(q.id));
        return json(result(right, right ? "回答正确" : "回答错误"));
    }

    /** The player's answer to the question the user answered last, and its score so far. */
    private MockResponse opponentAnswer(Exchange ex) {
        Match m = match(ex);
        if (m == null || m.last == null) {
            return json(result(false, "尚未作答"));
        }
        JsonObject map = new JsonObject();
        map.addProperty("fanswer", m.opponentAnswers.get(m.last));
        map.addProperty("fcourse", m.score(m.opponentAnswers));
        JsonObject answer = result(true, "");
        answer.add("map", map);
        return json(answer);
    }

    /** The winner's uid ("" for a draw) and the user's points: 10 per right answer, 20 more for a win, added once. */
    private MockResponse outcome(Exchange ex) {
        Match m = match(ex);
        if (m == null) {
            return json(result(false, "对战不存在"));
        }
        int mine = m.score(m.answers);
        int theirs = m.score(m.opponentAnswers);
        int points = mine / 10 + (mine > theirs ? 20 : 0);
        if (!m.over) {
            m.over = true;
            ex.user.freeJf = String.valueOf(Integer.parseInt(ex.user.freeJf) + points);
        }
        JsonObject r = new JsonObject();
        r.addProperty("result", mine > theirs ? m.uid : theirs > mine ? seed.opponent.uid : "");
        r.addProperty("fuserid", m.uid);
        r.addProperty("suserid", seed.opponent.uid);
        r.addProperty("fintegral", points);
        JsonObject map = new JsonObject();
        map.add("result", r);
        JsonObject answer = result(true, "");
        answer.add("map", map);
        return json(answer);
    }
}
