// Stands in for the app's server: competitions, self practice, answer sheets scored against the keys, collected and wrong questions.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.mockwebserver.MockResponse;

import static standin.Exchange.json;
import static standin.Exchange.result;

public final class ExamApi implements Api {
    static final class Test {
        String id, taskId, practiceName, typeStr, testDesc, startTime, endTime;
        /** 4: competition, 1: practice set. */
        int type, askTime, jf;
        List<String> questions;
    }

    static final class Question {
        String id, problemDesc;
        int proType;
        /** "A.text", ...; option ids are the question id and the lower-case letter. */
        List<String> options;
        /** The right letters, e.g. "ABD". */
        String key;
    }

    public static final class Sheet {
        public String id, uid, testId, createdTime;
        public boolean submitted;
        /** Question id to the chosen option ids. */
        public Map<String, List<String>> answers = new LinkedHashMap<>();
    }

    static final class Seed {
        List<Test> tests;
        List<Question> questions;
        List<Sheet> sheets;
        Map<String, LinkedHashSet<String>> collections;
    }

    private static final SimpleDateFormat TIME = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    private final Map<String, Test> tests = new LinkedHashMap<>();
    private final Map<String, Question> questions = new HashMap<>();
    /** Answer sheets by id: handed in, or open while answering. */
    public final Map<String, Sheet> sheets = new LinkedHashMap<>();
    /** uid to the ids of the questions (choice questions here, short answers of SubjectiveApi) it collected. */
    private Map<String, LinkedHashSet<String>> collections;

    @Override
    public void register(Routes routes) throws IOException {
        Seed seed = State.seed("exam.json", Seed.class);
        seed.tests.forEach(t -> tests.put(t.id, t));
        seed.questions.forEach(q -> questions.put(q.id, q));
        seed.sheets.forEach(s -> sheets.put(s.id, s));
        collections = seed.collections;
        routes.addForUser("/testCompetition/toAppDiffCompetTest", this::tests);
        routes.addForUser("/testCompetition/toAnswer", this::toAnswer);
        routes.addForUser("/testCompetition/toAppSelfTestComet", this::practice);
        routes.addForUser("/testCompetition/toAppQuestionList", this::questionList);
        routes.addForUser("/testCompetition/saveAnswerPractice", ex -> save(ex, false));
        routes.addForUser("/testCompetition/saveAnswerSheet", ex -> save(ex, true));
        routes.addForUser("/testCompetition/collecQuestion", this::collect);
        routes.addForUser("/testCompetition/removeCollecQues", this::uncollect);
        routes.addForUser("/testCompetition/toUserCollecQuestionList", this::collectedList);
        routes.addForUser("/testCompetition/toUserCollecAll", this::collectedOf);
        routes.addForUser("/testCompetition/toErrorQuesColl", this::wrongList);
        routes.addForUser("/testCompetition/toErrorCollQuesAndAnwsList", this::wrongOf);
    }

    /** Whether the user collected the question (or short answer); the collection's id is the question id. */
    public boolean collected(String uid, String questionId) {
        Set<String> ids = collections.get(uid);
        return ids != null && ids.contains(questionId);
    }

    /** Competitions (type 4, with their state) or practice sets (type 1), of the task or major taskId if given (a major's own id covers its branches), by page. */
    private MockResponse tests(Exchange ex) throws ParseException {
        String type = ex.param("type");
        String taskId = ex.param("taskId");
        List<Test> found = new ArrayList<>();
        for (Test t : tests.values()) {
            if (String.valueOf(t.type).equals(type) && (taskId.isEmpty() || t.taskId.equals(taskId)
                    || taskId.equals(ex.state.api(CourseApi.class).parentOf(t.taskId)))) {
                found.add(t);
            }
        }
        JsonArray list = new JsonArray();
        for (Test t : ex.page(found, 15)) {
            JsonObject o = new JsonObject();
            o.addProperty("id", t.id);
            o.addProperty("practiceName", t.practiceName);
            o.addProperty("testDesc", t.testDesc);
            o.addProperty("typeStr", t.typeStr);
            o.addProperty("totalQuestions", t.questions.size());
            o.addProperty("startTime", t.startTime);
            o.addProperty("endTime", t.endTime);
            if (t.type == 4) {
                o.addProperty("activeType", state(t));
            }
            list.add(o);
        }
        JsonObject page = new JsonObject();
        page.add("list", list);
        JsonObject map = new JsonObject();
        map.add(type.equals("4") ? "companyPage" : "selfPage", page);
        return answer(map);
    }

    /** A competition as the user may enter it: its details, "isResult" once answered, its result once it has ended. */
    private MockResponse toAnswer(Exchange ex) throws ParseException {
        Test t = tests.get(ex.param("id"));
        if (t == null || t.type != 4) {
            return fail("竞赛不存在");
        }
        Sheet s = sheet(ex.user.uid, t, true);
        JsonObject map = new JsonObject();
        if (s == null) {
            map.add("bean", bean(t));
        } else if (state(t) == 2) {
            map.add("multBean", score(s));
            map.add("qslist", review(s, false));
        } else {
            map.addProperty("isResult", "0");
        }
        return answer(map);
    }

    private MockResponse practice(Exchange ex) {
        Test t = tests.get(ex.param("id"));
        if (t == null) {
            return fail("练习不存在");
        }
        JsonObject map = new JsonObject();
        map.add("bean", bean(t));
        return answer(map);
    }

    /** The test's questions (a practice set's with keys, for its review), on the user's open answer sheet (a new one if none). */
    private MockResponse questionList(Exchange ex) {
        Test t = tests.get(ex.param("id"));
        if (t == null) {
            return fail("试题不存在");
        }
        Sheet s = sheet(ex.user.uid, t, false);
        if (s == null) {
            s = new Sheet();
            s.id = "m" + (sheets.size() + 1);
            s.uid = ex.user.uid;
            s.testId = t.id;
            s.createdTime = TIME.format(new Date());
            sheets.put(s.id, s);
        }
        JsonArray qs = new JsonArray();
        for (String id : t.questions) {
            qs.add(question(ex.user.uid, t, questions.get(id), null, t.type == 1));
        }
        JsonObject map = new JsonObject();
        map.add("mulBean", score(s));
        map.add("qsList", qs);
        return answer(map);
    }

    /** Keeps the answer to fkQuesId on sheet fkMultId, subState "2" hands the sheet in; saveAnswerSheet answers with the sheet's result so far. */
    private MockResponse save(Exchange ex, boolean withResult) {
        Sheet s = sheets.get(ex.param("fkMultId"));
        if (s == null || !s.uid.equals(ex.user.uid)) {
            return fail("答题记录不存在");
        }
        if (s.submitted) {
            return fail("已交卷");
        }
        Test t = tests.get(s.testId);
        String quesId = ex.param("fkQuesId");
        if (!t.questions.contains(quesId)) {
            return fail("题目不属于本次答题");
        }
        List<String> options = optionIds(questions.get(quesId));
        List<String> chosen = new ArrayList<>();
        for (String id : ex.param("fkUserAnswerId").split(",")) {
            if (options.contains(id) && !chosen.contains(id)) {
                chosen.add(id);
            }
        }
        if (!chosen.isEmpty()) {
            s.answers.put(quesId, chosen);
        }
        s.submitted = ex.param("subState").equals("2");
        if (!withResult) {
            return json(result(true, s.submitted ? "交卷成功" : "已保存"));
        }
        JsonObject map = new JsonObject();
        map.add("multBean", score(s));
        map.add("qsList", review(s, false));
        return answer(map);
    }

    private MockResponse collect(Exchange ex) {
        String id = ex.param("fkQuesId");
        if (id.isEmpty()) {
            return fail("收藏失败");
        }
        collections.computeIfAbsent(ex.user.uid, k -> new LinkedHashSet<>()).add(id);
        JsonObject map = new JsonObject();
        map.addProperty("collIdStr", id);
        return answer(map);
    }

    /** collIdStr: collection ids (question ids), comma-separated. */
    private MockResponse uncollect(Exchange ex) {
        Set<String> ids = collections.get(ex.user.uid);
        boolean removed = false;
        for (String id : ex.param("collIdStr").split(",")) {
            removed |= ids != null && ids.remove(id);
        }
        return removed ? json(result(true, "已取消收藏")) : fail("未收藏该题");
    }

    /** The user's collected choice questions (collType 0) or short answers, by page: each its test and number. */
    private MockResponse collectedList(Exchange ex) {
        boolean choice = ex.param("collType").equals("0");
        List<String> found = new ArrayList<>();
        for (String id : collections.getOrDefault(ex.user.uid, new LinkedHashSet<>())) {
            if (questions.containsKey(id) == choice) {
                found.add(id);
            }
        }
        JsonArray list = new JsonArray();
        for (String id : ex.page(found, 15)) {
            Test t = testOf(id);
            JsonObject o = new JsonObject();
            o.addProperty("id", t == null ? "" : t.id);
            o.addProperty("taskName", t == null ? "" : t.practiceName);
            o.addProperty("count", t == null ? 0 : t.questions.indexOf(id) + 1);
            list.add(o);
        }
        JsonObject map = new JsonObject();
        map.add("collList", list);
        return answer(map);
    }

    /** The user's collected questions of test id, with their keys. */
    private MockResponse collectedOf(Exchange ex) {
        Test t = tests.get(ex.param("id"));
        if (t == null) {
            return fail("试题不存在");
        }
        JsonArray list = new JsonArray();
        for (String id : t.questions) {
            if (collected(ex.user.uid, id)) {
                list.add(question(ex.user.uid, t, questions.get(id), null, true));
            }
        }
        JsonObject map = new JsonObject();
        map.add("collList", list);
        return answer(map);
    }

    /** The user's handed-in sheets with wrong answers, newest first, by page. */
    private MockResponse wrongList(Exchange ex) {
        List<Sheet> found = new ArrayList<>();
        for (Sheet s : sheets.values()) {
            if (s.uid.equals(ex.user.uid) && s.submitted && review(s, true).size() > 0) {
                found.add(0, s);
            }
        }
        JsonArray list = new JsonArray();
        for (Sheet s : ex.page(found, 15)) {
            JsonObject o = new JsonObject();
            o.addProperty("id", s.testId);
            o.addProperty("multId", s.id);
            o.addProperty("name", tests.get(s.testId).practiceName);
            o.addProperty("errorCount", review(s, true).size());
            list.add(o);
        }
        JsonObject map = new JsonObject();
        map.add("mapList", list);
        return answer(map);
    }

    private MockResponse wrongOf(Exchange ex) {
        Sheet s = sheets.get(ex.param("multId"));
        if (s == null || !s.uid.equals(ex.user.uid) || !s.testId.equals(ex.param("competitionId"))) {
            return fail("答题记录不存在");
        }
        JsonObject map = new JsonObject();
        map.add("qsList", review(s, true));
        return answer(map);
    }

    /** The user's sheet on the test, handed in or still open, or null. */
    private Sheet sheet(String uid, Test t, boolean submitted) {
        for (Sheet s : sheets.values()) {
            if (s.uid.equals(uid) && s.testId.equals(t.id) && s.submitted == submitted) {
                return s;
            }
        }
        return null;
    }

    private Test testOf(String questionId) {
        for (Test t : tests.values()) {
            if (t.questions.contains(questionId)) {
                return t;
            }
        }
        return null;
    }

    /** 0 not started, 1 running, 2 ended. */
    private static int state(Test t) throws ParseException {
        Date now = new Date();
        return now.before(TIME.parse(t.startTime)) ? 0 : now.after(TIME.parse(t.endTime)) ? 2 : 1;
    }

    private static JsonObject bean(Test t) {
        JsonObject o = new JsonObject();
        o.addProperty("id", t.id);
        o.addProperty("practiceName", t.practiceName);
        o.addProperty("typeStr", t.typeStr);
        o.addProperty("testDesc", t.testDesc);
        o.addProperty("testType", t.type);
        o.addProperty("totalQuestions", t.questions.size());
        o.addProperty("askTime", t.askTime);
        return o;
    }

    private static List<String> optionIds(Question q) {
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < q.options.size(); i++) {
            ids.add(q.id + (char) ('a' + i));
        }
        return ids;
    }

    private static Set<String> keys(Question q) {
        Set<String> keys = new HashSet<>();
        for (char c : q.key.toCharArray()) {
            keys.add(q.id + Character.toLowerCase(c));
        }
        return keys;
    }

    private static boolean right(Sheet s, Question q) {
        List<String> chosen = s.answers.get(q.id);
        return chosen != null && new HashSet<>(chosen).equals(keys(q));
    }

    private int rightCount(Sheet s) {
        int right = 0;
        for (String id : tests.get(s.testId).questions) {
            right += right(s, questions.get(id)) ? 1 : 0;
        }
        return right;
    }

    /** The sheet with its counts, rate, points and ranking among the test's handed-in sheets. */
    private JsonObject score(Sheet s) {
        Test t = tests.get(s.testId);
        int all = t.questions.size();
        int right = rightCount(s);
        int ranking = 1;
        for (Sheet other : sheets.values()) {
            if (other.submitted && other.testId.equals(t.id) && rightCount(other) > right) {
                ranking++;
            }
        }
        double rate = all == 0 ? 0 : (double) right / all;
        JsonObject o = new JsonObject();
        o.addProperty("id", s.id);
        o.addProperty("fkTestId", t.id);
        o.addProperty("fkUserId", s.uid);
        o.addProperty("createdTime", s.createdTime);
        o.addProperty("quesAllCount", all);
        o.addProperty("quesRightCount", right);
        o.addProperty("quesErrorCount", all - right);
        o.addProperty("correctRate", rate);
        o.addProperty("correctRateStr", Math.round(rate * 100) + "%");
        o.addProperty("integral", right * t.jf);
        o.addProperty("ranking", ranking);
        return o;
    }

    /** The sheet's questions (only the wrong ones if wrongOnly) with keys and the user's choices. */
    private JsonArray review(Sheet s, boolean wrongOnly) {
        Test t = tests.get(s.testId);
        JsonArray qs = new JsonArray();
        for (String id : t.questions) {
            Question q = questions.get(id);
            if (!wrongOnly || !right(s, q)) {
                qs.add(question(s.uid, t, q, s, true));
            }
        }
        return qs;
    }

    /** A question as the app reads it; with keys: isRight on it and its options, and isSele from the sheet if given. */
    private JsonObject question(String uid, Test t, Question q, Sheet s, boolean withKeys) {
        JsonObject ques = new JsonObject();
        ques.addProperty("id", q.id);
        ques.addProperty("problemDesc", q.problemDesc);
        ques.addProperty("proType", q.proType);
        ques.addProperty("sortNum", t.questions.indexOf(q.id) + 1);
        ques.addProperty("fkCompetitionId", t.id);
        ques.addProperty("fkTestId", t.id);
        if (withKeys) {
            ques.addProperty("isRight", s != null && right(s, q) ? 1 : 0);
        }
        Set<String> keys = keys(q);
        List<String> chosen = s == null ? null : s.answers.get(q.id);
        List<String> ids = optionIds(q);
        JsonArray solu = new JsonArray();
        for (int i = 0; i < ids.size(); i++) {
            String id = ids.get(i);
            JsonObject o = new JsonObject();
            o.addProperty("id", id);
            o.addProperty("ansContent", q.options.get(i));
            o.addProperty("fkQuesId", q.id);
            o.addProperty("sortNum", i + 1);
            if (withKeys) {
                o.addProperty("isRight", keys.contains(id) ? 1 : 0);
                o.addProperty("isSele", chosen != null && chosen.contains(id) ? 1 : 0);
            }
            solu.add(o);
        }
        JsonObject o = new JsonObject();
        o.addProperty("isColl", collected(uid, q.id) ? q.id : "0");
        o.add("testQues", ques);
        o.add("soluList", solu);
        return o;
    }

    private static MockResponse answer(JsonObject map) {
        JsonObject answer = result(true, "");
        answer.add("map", map);
        return json(answer);
    }

    private static MockResponse fail(String message) {
        return json(result(false, message));
    }

    /** The user's answer sheet on the test, or null. */
    public Sheet sheet(String uid, String testId) {
        for (Sheet s : sheets.values()) {
            if (s.uid.equals(uid) && s.testId.equals(testId)) {
                return s;
            }
        }
        return null;
    }
}
