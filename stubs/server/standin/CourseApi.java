// Stands in for the app's server: majors, courses, the player's details, collections, ratings, comments, recent study and the points mall.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

import okhttp3.mockwebserver.MockResponse;

import static standin.Exchange.json;
import static standin.Exchange.result;

public final class CourseApi implements Api {
    static final class Seed {
        List<Major> majors;
        List<Course> courses;
        Map<String, List<Comment>> comments;
        Map<String, Map<String, Integer>> ratings;
        Map<String, List<String>> favorites, recent, exchanges;
    }

    static final class Major {
        String id, text;
        List<Major> childs = new ArrayList<>();
    }

    static final class Course {
        String id, kjName, kjJs, zyId, kjCuser, video, cover, upTime, gw, rw;
        String kjType = "1", isMf = "1", jf = "0", isNew = "0", testId = "";
        int views;
    }

    static final class Comment {
        String uid, body, time;
    }

    private List<Major> majors;
    private final Map<String, Course> courses = new LinkedHashMap<>();
    /** By course id, newest first. */
    private Map<String, List<Comment>> comments;
    /** Course id to uid to the stars (1-5) that user gave. */
    public Map<String, Map<String, Integer>> ratings;
    /** By uid, course ids, the latest first. */
    public Map<String, List<String>> favorites, recent, exchanges;

    @Override
    public void register(Routes routes) throws IOException {
        Seed seed = State.seed("course.json", Seed.class);
        majors = seed.majors;
        for (Course c : seed.courses) {
            courses.put(c.id, c);
        }
        comments = seed.comments;
        ratings = seed.ratings;
        favorites = seed.favorites;
        recent = seed.recent;
        exchanges = seed.exchanges;
        routes.add("/dic/loadZyList", this::majors);
        routes.addForUser("/app/getCourse", this::courseList);
        routes.addForUser("/app/getCourseById", this::course);
        routes.addForUser("/app/collectCourse", this::collect);
        routes.addForUser("/app/delMyCollect", this::uncollect);
        routes.addForUser("/app/myFavoriteList", ex -> userList(ex, favorites, this::kView));
        routes.addForUser("/course/appSubScore", this::rate);
        routes.addForUser("/app/CourseCommentList", this::commentList);
        routes.addForUser("/app/saveCourseComment", this::saveComment);
        routes.addForUser("/app/latelyStudyList", ex -> userList(ex, recent, this::kView));
        routes.addForUser("/app/integralMail", ex -> list(ex, courses.values().stream()
                .filter(c -> c.isMf.equals("0")).collect(Collectors.toList()), this::kjView));
        routes.addForUser("/integralMall/hotKjInfoList", this::hot);
        routes.addForUser("/app/myIntegralMail", ex -> userList(ex, exchanges, this::kView));
    }

    /** Majors with their branches: AllCourseEntity (id, text, childs) and ZIDianBean (id, text) read it. */
    private MockResponse majors(Exchange ex) {
        JsonObject answer = result(true, "");
        answer.add("data", State.GSON.toJsonTree(majors));
        return json(answer);
    }

    /** Courses of a major (or of its branches), of a type ("0": all), whose name holds the search, by pn/ps. */
    private MockResponse courseList(Exchange ex) {
        String major = ex.param("major");
        String type = ex.param("type");
        String search = ex.param("search");
        List<Course> found = new ArrayList<>();
        for (Course c : courses.values()) {
            boolean inMajor = major.isEmpty() || major.equals("0") || major.equals(c.zyId) || major.equals(parentOf(c.zyId));
            boolean ofType = type.isEmpty() || type.equals("0") || type.equals(c.kjType);
            if (inMajor && ofType && c.kjName.contains(search)) {
                found.add(c);
            }
        }
        return list(ex, found, this::kjView);
    }

    /** The course for the player, with the user's collection and rating, its exercise and recommendations; marks it studied. */
    private MockResponse course(Exchange ex) {
        Course c = courses.get(ex.param("kid"));
        if (c == null) {
            return fail("课件不存在");
        }
        String uid = ex.user.uid;
        c.views++;
        List<String> studied = recent.computeIfAbsent(uid, k -> new ArrayList<>());
        studied.remove(c.id);
        studied.add(0, c.id);
        JsonObject answer = result(true, "");
        answer.add("data", kView(c));
        answer.addProperty("issc", String.valueOf(favorites.getOrDefault(uid, new ArrayList<>()).contains(c.id)));
        answer.addProperty("isPay", String.valueOf(c.isMf.equals("1") || exchanges.getOrDefault(uid, new ArrayList<>()).contains(c.id)));
        Map<String, Integer> scores = ratings.getOrDefault(c.id, new HashMap<>());
        Integer mine = scores.get(uid);
        answer.addProperty("kjPf", mine == null ? "null" : mine + ".0");
        answer.addProperty("kjDf", String.format("%.1f", scores.values().stream().mapToInt(Integer::intValue).average().orElse(0)));
        answer.addProperty("testId", c.testId);
        Major branch = major(c.zyId);
        String parent = parentOf(c.zyId);
        JsonObject zy = new JsonObject();
        zy.addProperty("zyText", parent == null ? branch.text : major(parent).text);
        zy.addProperty("fzzyText", parent == null ? "" : branch.text);
        zy.addProperty("gwText", c.gw);
        zy.addProperty("rwText", c.rw);
        answer.add("zy", zy);
        JsonArray others = new JsonArray();
        for (Course o : courses.values()) {
            if (others.size() < 4 && o != c && (o.zyId.equals(c.zyId) || sameMajor(o, c))) {
                others.add(kView(o));
            }
        }
        answer.add("otherData", others);
        return json(answer);
    }

    private MockResponse collect(Exchange ex) {
        Course c = courses.get(ex.param("kid"));
        if (c == null) {
            return fail("课件不存在");
        }
        List<String> mine = favorites.computeIfAbsent(ex.user.uid, k -> new ArrayList<>());
        if (mine.contains(c.id)) {
            return fail("该课件已收藏");
        }
        mine.add(0, c.id);
        return json(result(true, "收藏成功"));
    }

    /** all "1": clears the user's collected courses; otherwise removes kid. */
    private MockResponse uncollect(Exchange ex) {
        List<String> mine = favorites.computeIfAbsent(ex.user.uid, k -> new ArrayList<>());
        if (ex.param("all").equals("1")) {
            mine.clear();
        } else if (!mine.remove(ex.param("kid"))) {
            return fail("该课件未收藏");
        }
        return json(result(true, "取消收藏成功"));
    }

    private MockResponse rate(Exchange ex) {
        Course c = courses.get(ex.param("kjId"));
        if (c == null) {
            return fail("课件不存在");
        }
        int stars;
        try {
            stars = Integer.parseInt(ex.param("pf"));
        } catch (NumberFormatException e) {
            stars = 0;
        }
        if (stars < 1 || stars > 5) {
            return fail("评分须为1到5分");
        }
        Map<String, Integer> scores = ratings.computeIfAbsent(c.id, k -> new HashMap<>());
        if (scores.containsKey(ex.user.uid)) {
            return fail("该课件已经评过分");
        }
        scores.put(ex.user.uid, stars);
        return json(result(true, "评分成功"));
    }

    private MockResponse commentList(Exchange ex) {
        if (!courses.containsKey(ex.param("kid"))) {
            return fail("课件不存在");
        }
        JsonArray data = new JsonArray();
        for (Comment comment : comments.getOrDefault(ex.param("kid"), new ArrayList<>())) {
            User author = ex.state.users.get(comment.uid);
            JsonObject o = new JsonObject();
            o.addProperty("uname", author.userXm);
            o.addProperty("dw", author.userGzdw);
            o.addProperty("image", author.userImage);
            o.addProperty("time", comment.time);
            o.addProperty("body", comment.body);
            data.add(o);
        }
        JsonObject answer = result(true, "");
        answer.add("data", data);
        return json(answer);
    }

    private MockResponse saveComment(Exchange ex) {
        if (!courses.containsKey(ex.param("kid"))) {
            return fail("课件不存在");
        }
        String body = ex.param("body").trim();
        if (body.isEmpty()) {
            return fail("评论内容不能为空");
        }
        Comment comment = new Comment();
        comment.uid = ex.user.uid;
        comment.body = body;
        comment.time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        comments.computeIfAbsent(ex.param("kid"), k -> new ArrayList<>()).add(0, comment);
        return json(result(true, "发表成功"));
    }

    /** The four point-priced courses studied most, as HotClassEntity reads them. */
    private MockResponse hot(Exchange ex) {
        JsonArray data = new JsonArray();
        courses.values().stream().filter(c -> c.isMf.equals("0")).sorted((a, b) -> b.views - a.views).limit(4).forEach(c -> {
            JsonObject o = new JsonObject();
            o.addProperty("KJ_NAME", c.kjName);
            o.addProperty("KJ_JF", c.jf);
            o.addProperty("KJ_COVER", file(c.cover));
            o.addProperty("ID", c.id);
            o.addProperty("KJ_URL", file(c.video));
            o.addProperty("KJ_TYPE", c.kjType);
            data.add(o);
        });
        JsonObject map = new JsonObject();
        map.add("data", data);
        JsonObject answer = result(true, "");
        answer.add("map", map);
        return json(answer);
    }

    private MockResponse userList(Exchange ex, Map<String, List<String>> lists, Function<Course, JsonObject> view) {
        return list(ex, lists.getOrDefault(ex.user.uid, new ArrayList<>()).stream().map(courses::get).collect(Collectors.toList()), view);
    }

    /** Page pn (from 1) of ps rows, 10 by default. */
    private static MockResponse list(Exchange ex, List<Course> all, Function<Course, JsonObject> view) {
        int pn = ex.number("pn", 1);
        int ps = ex.number("ps", 10);
        JsonArray data = new JsonArray();
        for (int i = (pn - 1) * ps; i >= 0 && i < all.size() && i < pn * ps; i++) {
            data.add(view.apply(all.get(i)));
        }
        JsonObject answer = result(true, "");
        answer.add("data", data);
        return json(answer);
    }

    /** A course as the lists read it (CurriculumEntity, IntegralShopEntity). */
    private JsonObject kjView(Course c) {
        JsonObject o = new JsonObject();
        o.addProperty("id", c.id);
        o.addProperty("kjName", c.kjName);
        o.addProperty("kjJs", c.kjJs);
        o.addProperty("kCover", file(c.cover));
        o.addProperty("cid", "c" + c.id);
        o.addProperty("kjUrl", file(c.video));
        o.addProperty("kjType", c.kjType);
        o.addProperty("upTime", c.upTime);
        o.addProperty("kjCuser", c.kjCuser);
        o.addProperty("zyId", c.zyId);
        o.addProperty("isMf", c.isMf);
        o.addProperty("jf", c.jf);
        o.addProperty("isNew", c.isNew);
        return o;
    }

    /** A course as the player, collections, recent study and exchange records read it (kid, kName, kUrl...). */
    private JsonObject kView(Course c) {
        JsonObject o = new JsonObject();
        o.addProperty("kid", c.id);
        o.addProperty("kName", c.kjName);
        o.addProperty("kType", c.kjType);
        o.addProperty("kjJs", c.kjJs);
        o.addProperty("kUrl", file(c.video));
        o.addProperty("kCover", file(c.cover));
        o.addProperty("cid", "c" + c.id);
        o.addProperty("jf", c.jf);
        o.addProperty("isMf", c.isMf);
        o.addProperty("isNew", c.isNew);
        o.addProperty("zid", c.zyId);
        o.addProperty("zText", major(c.zyId).text);
        return o;
    }

    private boolean sameMajor(Course a, Course b) {
        String pa = parentOf(a.zyId);
        return pa != null && pa.equals(parentOf(b.zyId));
    }

    private Major major(String id) {
        for (Major m : majors) {
            if (m.id.equals(id)) {
                return m;
            }
            for (Major branch : m.childs) {
                if (branch.id.equals(id)) {
                    return branch;
                }
            }
        }
        return null;
    }

    /** The major a branch belongs to, or null for a major. */
    String parentOf(String id) {
        for (Major m : majors) {
            for (Major branch : m.childs) {
                if (branch.id.equals(id)) {
                    return m.id;
                }
            }
        }
        return null;
    }

    private static String file(String name) {
        return StandIn.BASE + "/files/course/" + name;
    }

    private static MockResponse fail(String message) {
        return json(result(false, message));
    }
}
