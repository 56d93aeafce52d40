// Stands in for the app's server: expert Q&A (questions, answers, adoption, comments) and the idea box.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import okhttp3.mockwebserver.MockResponse;

import static standin.Exchange.json;
import static standin.Exchange.result;

public final class QaApi implements Api {
    static final class Seed {
        /** Expert uid to the majors (dic/loadZyList ids) whose questions are sent to him. */
        Map<String, List<String>> experts;
        List<Question> questions;
    }

    static final class Question {
        String id, uid, zy, title, body, time;
        boolean solved;
        int views;
        List<Answer> answers = new ArrayList<>();
    }

    static final class Answer {
        String id, uid, body, time;
        boolean adopted;
        List<Comment> comments = new ArrayList<>();
    }

    static final class Comment {
        String uid, body, time;
    }

    private Map<String, List<String>> experts;
    /** Newest first. */
    private List<Question> questions;
    private int answerCount;
    /** Suggestions sent to the idea box: uid, opinion, time. */
    public final List<JsonObject> opinions = new ArrayList<>();

    @Override
    public void register(Routes routes) throws IOException {
        Seed seed = State.seed("qa.json", Seed.class);
        experts = seed.experts;
        questions = seed.questions;
        for (Question q : questions) {
            answerCount += q.answers.size();
        }
        routes.add("/app/getProblems", ex -> list(ex, q -> true));
        routes.addForUser("/app/getMeProblems", ex -> list(ex, q -> q.uid.equals(ex.user.uid)));
        routes.addForUser("/app/getMeAnswers", this::sentToMe);
        routes.add("/app/addProblem", this::addProblem);
        routes.add("/app/showProblem", this::showProblem);
        routes.addForUser("/app/addAnswer", this::addAnswer);
        routes.addForUser("/app/adoptAnswer", this::adopt);
        routes.add("/app/commentList", this::comments);
        routes.addForUser("/app/addComment", this::addComment);
        routes.addForUser("/app/opinion", this::opinion);
    }

    /**
     * The app's Retrofit calls (getProblems, addProblem, showProblem) send no session cookie: they are
     * taken as from the user who logged in last, the device's one user.
     */
    private static User caller(Exchange ex) {
        return ex.user != null ? ex.user : ex.state.device;
    }

    /** Questions matching the filter, "isSolve" (1 unsolved, 0 solved, else all) and "search", paged. */
    private MockResponse list(Exchange ex, Predicate<Question> filter) {
        User me = caller(ex);
        String solve = ex.param("isSolve");
        String search = ex.param("search");
        List<Question> found = new ArrayList<>();
        for (Question q : questions) {
            if (filter.test(q) && (!solve.equals("1") || !q.solved) && (!solve.equals("0") || q.solved)
                    && (q.title.contains(search) || q.body.contains(search))) {
                found.add(q);
            }
        }
        JsonArray data = new JsonArray();
        for (Question q : ex.page(found, 10)) {
            User asker = ex.state.users.get(q.uid);
            JsonObject row = new JsonObject();
            row.addProperty("id", q.id);
            row.addProperty("uname", asker.userXm);
            row.addProperty("uimage", asker.userImage);
            row.addProperty("title", q.title);
            row.addProperty("body", q.body);
            row.addProperty("time", q.time);
            row.addProperty("isSolve", String.valueOf(q.solved));
            row.addProperty("isMe", String.valueOf(me != null && q.uid.equals(me.uid)));
            row.addProperty("num", String.valueOf(q.views));
            data.add(row);
        }
        JsonObject answer = result(true, "");
        answer.add("data", data);
        return json(answer);
    }

    private MockResponse sentToMe(Exchange ex) {
        if (!"1".equals(ex.user.iszj)) {
            return fail("您不是专家");
        }
        List<String> majors = experts.getOrDefault(ex.user.uid, Collections.emptyList());
        return list(ex, q -> majors.contains(q.zy));
    }

    private MockResponse addProblem(Exchange ex) {
        User me = caller(ex);
        if (me == null) {
            return fail(Routes.NO_SESSION);
        }
        String title = ex.param("expSubject").trim();
        String body = ex.param("expDescribe").trim();
        if (title.isEmpty() || body.isEmpty() || ex.param("zy").isEmpty()) {
            return fail("主题、问题和专业不能为空");
        }
        Question q = new Question();
        q.id = String.valueOf(questions.size() + 1);
        q.uid = me.uid;
        q.zy = ex.param("zy");
        q.title = title;
        q.body = body;
        q.time = now();
        questions.add(0, q);
        return json(result(true, "提问成功"));
    }

    private MockResponse showProblem(Exchange ex) {
        Question q = question(ex.param("id"));
        if (q == null) {
            return fail("问题不存在");
        }
        q.views++;
        User me = caller(ex);
        JsonArray answers = new JsonArray();
        for (Answer a : ex.page(q.answers, 10)) {
            User expert = ex.state.users.get(a.uid);
            JsonObject o = new JsonObject();
            o.addProperty("id", a.id);
            o.addProperty("uname", expert.userXm);
            o.addProperty("dw", expert.userGzdw);
            o.addProperty("image", expert.userImage);
            o.addProperty("body", a.body);
            o.addProperty("time", a.time);
            o.addProperty("isAdopt", String.valueOf(a.adopted));
            answers.add(o);
        }
        JsonObject data = new JsonObject();
        data.addProperty("id", q.id);
        data.addProperty("title", q.title);
        data.addProperty("body", q.body);
        data.addProperty("time", q.time);
        data.addProperty("isMe", String.valueOf(me != null && q.uid.equals(me.uid)));
        data.add("answers", answers);
        JsonObject answer = result(true, "");
        answer.add("data", data);
        return json(answer);
    }

    private MockResponse addAnswer(Exchange ex) {
        Question q = question(ex.param("id"));
        String body = ex.param("answer").trim();
        if (!"1".equals(ex.user.iszj)) {
            return fail("只有专家可以解答");
        }
        if (q == null || body.isEmpty()) {
            return fail("问题不存在或解答为空");
        }
        Answer a = new Answer();
        a.id = String.valueOf(++answerCount);
        a.uid = ex.user.uid;
        a.body = body;
        a.time = now();
        q.answers.add(a);
        return json(result(true, "解答成功"));
    }

    private MockResponse adopt(Exchange ex) {
        Question q = question(ex.param("pid"));
        Answer a = q == null ? null : answer(ex.param("aid"));
        if (a == null || !q.answers.contains(a)) {
            return fail("答案不存在");
        }
        if (!q.uid.equals(ex.user.uid)) {
            return fail("非本人不能采纳答案");
        }
        if (q.solved) {
            return fail("答案只能采纳一个");
        }
        a.adopted = true;
        q.solved = true;
        return json(result(true, "采纳成功"));
    }

    private MockResponse comments(Exchange ex) {
        Answer a = answer(ex.param("tid"));
        if (a == null) {
            return fail("答案不存在");
        }
        Question q = questionOf(a);
        User expert = ex.state.users.get(a.uid);
        JsonObject head = new JsonObject();
        head.addProperty("title", q.title);
        head.addProperty("ptime", q.time);
        head.addProperty("pbody", q.body);
        head.addProperty("auname", expert.userXm);
        head.addProperty("adw", expert.userGzdw);
        head.addProperty("atime", a.time);
        head.addProperty("abody", a.body);
        head.addProperty("aimage", expert.userImage);
        JsonArray data = new JsonArray();
        for (Comment c : ex.page(a.comments, 10)) {
            User u = ex.state.users.get(c.uid);
            JsonObject o = new JsonObject();
            o.addProperty("uname", u.userXm);
            o.addProperty("dw", u.userGzdw);
            o.addProperty("time", c.time);
            o.addProperty("body", c.body);
            o.addProperty("image", u.userImage);
            data.add(o);
        }
        JsonObject answer = result(true, "");
        answer.add("answer", head);
        answer.add("data", data);
        return json(answer);
    }

    private MockResponse addComment(Exchange ex) {
        Answer a = answer(ex.param("aid"));
        String body = ex.param("body").trim();
        if (a == null || body.isEmpty()) {
            return fail("答案不存在或评论为空");
        }
        Comment c = new Comment();
        c.uid = ex.user.uid;
        c.body = body;
        c.time = now();
        a.comments.add(0, c);
        return json(result(true, "评论成功"));
    }

    private MockResponse opinion(Exchange ex) {
        String text = ex.param("opinion").trim();
        if (text.isEmpty()) {
            return fail("意见不能为空");
        }
        JsonObject o = new JsonObject();
        o.addProperty("uid", ex.user.uid);
        o.addProperty("opinion", text);
        o.addProperty("time", now());
        opinions.add(o);
        return json(result(true, "感谢您的意见"));
    }

    private Question question(String id) {
        for (Question q : questions) {
            if (q.id.equals(id)) {
                return q;
            }
        }
        return null;
    }

    private Answer answer(String id) {
        for (Question q : questions) {
            for (Answer a : q.answers) {
                if (a.id.equals(id)) {
                    return a;
                }
            }
        }
        return null;
    }

    private Question questionOf(Answer a) {
        for (Question q : questions) {
            if (q.answers.contains(a)) {
                return q;
            }
        }
        return null;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static MockResponse fail(String message) {
        return json(result(false, message));
    }
}
