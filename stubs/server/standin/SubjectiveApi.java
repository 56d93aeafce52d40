// Stands in for the app's server: short-answer practice (subjects, questions by page, directory, collected short answers).
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.IntFunction;

import okhttp3.mockwebserver.MockResponse;

import static standin.Exchange.json;
import static standin.Exchange.result;

public final class SubjectiveApi implements Api {
    /** Directory pages hold this many questions (the app sends no ps there). */
    static final int MENU_SIZE = 10;

    private static final class Seed {
        List<Subject> subjects;
        List<Question> questions;
    }

    private static final class Subject {
        String type;
        String title;
        String img;
    }

    private static final class Question {
        String id;
        String professionalType;
        String problemDesc;
        String problemDescription;
        String ansContent;
        JsonArray quesImgList = new JsonArray();
        JsonArray soluImgList = new JsonArray();
    }

    private List<Subject> subjects;
    private List<Question> questions;

    @Override
    public void register(Routes routes) throws IOException {
        Seed seed = State.seed("subjective.json", Seed.class);
        subjects = seed.subjects;
        questions = seed.questions;
        for (Question q : questions) {
            for (JsonArray pictures : new JsonArray[]{q.quesImgList, q.soluImgList}) {
                for (JsonElement p : pictures) {
                    JsonObject picture = p.getAsJsonObject();
                    picture.addProperty("THUMBNAIL", StandIn.BASE + picture.get("THUMBNAIL").getAsString());
                    picture.addProperty("ORIGINAL_GRAPH", StandIn.BASE + picture.get("ORIGINAL_GRAPH").getAsString());
                }
            }
        }
        routes.addForUser("/selfTest/jdtIndex", this::index);
        routes.addForUser("/selfTest/jdtPage", this::page);
        routes.addForUser("/selfTest/jdtFromMenuToDel", this::question);
        routes.addForUser("/selfTest/jdtMenuPage", this::menu);
        routes.addForUser("/selfTest/jdtCollPage", this::collected);
    }

    private MockResponse index(Exchange ex) {
        JsonArray mapList = new JsonArray();
        for (Subject s : subjects) {
            JsonObject o = new JsonObject();
            o.addProperty("type", s.type);
            o.addProperty("title", s.title);
            o.addProperty("img", StandIn.BASE + s.img);
            mapList.add(o);
        }
        JsonObject answer = result(true, "");
        answer.add("mapList", mapList);
        return json(answer);
    }

    /** One subject's questions by page, each with its reference answer, pictures and collected state. */
    private MockResponse page(Exchange ex) {
        List<Question> of = of(ex.param("type"));
        return object(pageOf(of.size(), number(ex, "pn", 1), number(ex, "ps", 1), i -> full(ex, of.get(i))));
    }

    /** A question by id, as the page of its subject that holds it alone; object null if there is none. */
    private MockResponse question(Exchange ex) {
        Question q = find(ex.param("id"));
        if (q == null) {
            return object(JsonNull.INSTANCE);
        }
        List<Question> of = of(q.professionalType);
        return object(pageOf(of.size(), of.indexOf(q) + 1, 1, i -> full(ex, of.get(i))));
    }

    /** The directory: the page pn, or without pn the page holding question id (the first page if none). */
    private MockResponse menu(Exchange ex) {
        List<Question> of = of(ex.param("type"));
        String id = ex.param("id");
        int pn = number(ex, "pn", 0);
        if (pn == 0) {
            Question q = find(id);
            pn = of.contains(q) ? of.indexOf(q) / MENU_SIZE + 1 : 1;
        }
        JsonObject answer = result(true, "");
        answer.addProperty("id", id);
        answer.add("page", pageOf(of.size(), pn, MENU_SIZE, i -> {
            JsonObject o = brief(of.get(i));
            o.addProperty("rowno", i + 1);
            return o;
        }));
        return json(answer);
    }

    /** The user's collected short answers by page. */
    private MockResponse collected(Exchange ex) {
        List<Question> mine = new ArrayList<>();
        for (Question q : questions) {
            if (collId(ex, q) != null) {
                mine.add(q);
            }
        }
        JsonObject answer = result(true, "");
        answer.add("page", pageOf(mine.size(), number(ex, "pn", 1), number(ex, "ps", 10), i -> {
            Question q = mine.get(i);
            JsonObject o = brief(q);
            o.remove("id");
            o.addProperty("qId", q.id);
            o.addProperty("ansContent", q.ansContent);
            return o;
        }));
        return json(answer);
    }

    private JsonObject full(Exchange ex, Question q) {
        JsonObject jdt = brief(q);
        jdt.addProperty("ansContent", q.ansContent);
        jdt.addProperty("sortNum", of(q.professionalType).indexOf(q) + 1);
        String collId = collId(ex, q);
        jdt.addProperty("isCollect", collId == null ? 0 : 1);
        jdt.addProperty("collId", collId);
        JsonObject o = new JsonObject();
        o.add("jdt", jdt);
        o.add("quesImgList", q.quesImgList);
        o.add("soluImgList", q.soluImgList);
        return o;
    }

    private static JsonObject brief(Question q) {
        JsonObject o = new JsonObject();
        o.addProperty("id", q.id);
        o.addProperty("problemDesc", q.problemDesc);
        o.addProperty("problemDescription", q.problemDescription);
        o.addProperty("professionalType", q.professionalType);
        return o;
    }

    /** The id of the user's collection of the question (kept by ExamApi: the question id), or null. */
    private static String collId(Exchange ex, Question q) {
        return ex.state.api(ExamApi.class).collected(ex.user.uid, q.id) ? q.id : null;
    }

    private List<Question> of(String type) {
        List<Question> of = new ArrayList<>();
        for (Question q : questions) {
            if (q.professionalType.equals(type)) {
                of.add(q);
            }
        }
        return of;
    }

    private Question find(String id) {
        for (Question q : questions) {
            if (q.id.equals(id)) {
                return q;
            }
        }
        return null;
    }

    private static MockResponse object(JsonElement object) {
        JsonObject answer = result(true, "");
        answer.add("object", object);
        return json(answer);
    }

    /** A page of total rows in the app's paging shape; a page past the end has an empty list. */
    static JsonObject pageOf(int total, int pn, int ps, IntFunction<JsonElement> row) {
        int pages = (total + ps - 1) / ps;
        JsonArray list = new JsonArray();
        for (int i = Math.max(0, (pn - 1) * ps); i < Math.min(total, pn * ps); i++) {
            list.add(row.apply(i));
        }
        JsonObject page = new JsonObject();
        page.addProperty("pageNumber", pn);
        page.addProperty("pageSize", ps);
        page.addProperty("totalRow", total);
        page.addProperty("totalPage", pages);
        page.addProperty("firstPage", pn <= 1);
        page.addProperty("lastPage", pn >= pages);
        page.add("list", list);
        return page;
    }

    /** A positive number parameter, or the default when it is missing or empty. */
    static int number(Exchange ex, String name, int otherwise) {
        String value = ex.param(name);
        if (value.isEmpty()) {
            return otherwise;
        }
        return Math.max(1, Integer.parseInt(value));
    }
}
