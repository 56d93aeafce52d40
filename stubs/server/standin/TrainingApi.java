// Stands in for the app's server: training management (banners, notices, demand research and its questionnaires).
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;

import static standin.Exchange.json;
import static standin.Exchange.result;
import static standin.SubjectiveApi.number;
import static standin.SubjectiveApi.pageOf;

public final class TrainingApi implements Api {
    /** Notices and research items the training map shows. */
    static final int MAP_SIZE = 3;

    private static final class Seed {
        List<JsonObject> banners;
        List<JsonObject> notices;
        List<JsonObject> demands;
        Map<String, List<Item>> questionnaires;
    }

    private static final class Item {
        JsonObject question;
        List<JsonObject> answerList;
    }

    private List<JsonObject> banners;
    private List<JsonObject> notices;
    private List<JsonObject> demands;
    private Map<String, List<Item>> questionnaires;
    /** Research id to uid to the answer ids that user submitted. */
    public final Map<String, Map<String, List<String>>> surveys = new HashMap<>();

    @Override
    public void register(Routes routes) throws IOException {
        Seed seed = State.seed("training.json", Seed.class);
        banners = seed.banners;
        notices = seed.notices;
        demands = seed.demands;
        questionnaires = seed.questionnaires;
        prefix(banners, "LB_URL");
        prefix(notices, "IMG_URL");
        prefix(demands, "imgPath");
        routes.addForUser("/showingMap/getAppTrainPageInfo", this::map);
        routes.addForUser("/showingMap/getAppTrain", this::banner);
        routes.addForUser("/showingMap/getAppNoticeList", this::noticeList);
        routes.addForUser("/showingMap/getAppNoticeDel", this::notice);
        routes.addForUser("/showingMap/getAppDemandList", this::demandList);
        routes.addForUser("/researchQuestion/getAppQuestionList", this::questions);
        routes.addForUser("/researchQuestion/saveAppDemandSurveyResult", this::submit);
    }

    private MockResponse map(Exchange ex) {
        JsonArray trainList = new JsonArray();
        for (JsonObject b : banners) {
            JsonObject o = new JsonObject();
            o.add("ID", b.get("ID"));
            o.add("LB_URL", b.get("LB_URL"));
            trainList.add(o);
        }
        JsonObject map = new JsonObject();
        map.add("trainList", list(trainList));
        map.add("noticeList", list(rows(notices.subList(0, MAP_SIZE))));
        map.add("demandList", list(demandRows(ex, demands.subList(0, MAP_SIZE))));
        return answer(map);
    }

    /** What a banner leads to: lbType and the id of its course, research or notice. */
    private MockResponse banner(Exchange ex) {
        JsonObject b = byKey(banners, "ID", ex.param("id"));
        if (b == null) {
            return json(result(false, "轮播图不存在"));
        }
        JsonObject map = new JsonObject();
        map.add("beanId", b.get("beanId"));
        map.add("lbType", b.get("lbType"));
        return answer(map);
    }

    private MockResponse noticeList(Exchange ex) {
        JsonObject map = new JsonObject();
        map.add("noticList", pageOf(notices.size(), number(ex, "pn", 1), number(ex, "ps", 10), notices::get));
        return answer(map);
    }

    private MockResponse notice(Exchange ex) {
        JsonObject notice = byKey(notices, "ID", ex.param("id"));
        if (notice == null) {
            return json(result(false, "通知不存在"));
        }
        JsonObject map = new JsonObject();
        map.add("notic", notice);
        return answer(map);
    }

    private MockResponse demandList(Exchange ex) {
        int pn = number(ex, "pn", 1);
        int ps = number(ex, "ps", 10);
        JsonArray rows = demandRows(ex, demands);
        JsonObject map = new JsonObject();
        map.add("demandList", pageOf(rows.size(), pn, ps, rows::get));
        return answer(map);
    }

    private MockResponse questions(Exchange ex) {
        JsonArray quesAnsList = new JsonArray();
        for (Item item : questionnaires.getOrDefault(ex.param("id"), new ArrayList<>())) {
            quesAnsList.add(State.GSON.toJsonTree(item));
        }
        JsonObject map = new JsonObject();
        map.add("quesAnsList", quesAnsList);
        return answer(map);
    }

    /** Takes the answer ids of an open questionnaire: every question answered, one option for a single choice. */
    private MockResponse submit(Exchange ex) {
        String id = ex.param("id");
        JsonObject demand = byKey(demands, "id", id);
        List<Item> items = questionnaires.get(id);
        if (demand == null || items == null || !demand.get("state").getAsString().equals("1")) {
            return json(result(false, "该调研不在进行中"));
        }
        Map<String, List<String>> answers = surveys.computeIfAbsent(id, k -> new LinkedHashMap<>());
        if (answers.containsKey(ex.user.uid)) {
            return json(result(false, "已参加过该调研"));
        }
        List<String> given = Arrays.asList(ex.param("answersStr").split(","));
        int matched = 0;
        for (Item item : items) {
            int chosen = 0;
            for (JsonObject option : item.answerList) {
                chosen += given.contains(option.get("id").getAsString()) ? 1 : 0;
            }
            if (chosen == 0 || (chosen > 1 && item.question.get("seleTeyp").getAsInt() == 0)) {
                return json(result(false, "第" + item.question.get("orderSort").getAsInt() + "题的答案无效"));
            }
            matched += chosen;
        }
        if (matched != given.size()) {
            return json(result(false, "答案与问卷不符"));
        }
        answers.put(ex.user.uid, given);
        return json(result(true, "提交成功"));
    }

    /** The research items as this user sees them: state 3 once the user has taken part. */
    private JsonArray demandRows(Exchange ex, List<JsonObject> of) {
        JsonArray rows = new JsonArray();
        for (JsonObject d : of) {
            JsonObject row = d.deepCopy();
            if (surveys.getOrDefault(d.get("id").getAsString(), new HashMap<>()).containsKey(ex.user.uid)) {
                row.addProperty("state", "3");
            }
            rows.add(row);
        }
        return rows;
    }

    private static JsonArray rows(List<JsonObject> of) {
        JsonArray rows = new JsonArray();
        of.forEach(rows::add);
        return rows;
    }

    private static JsonObject list(JsonElement rows) {
        JsonObject o = new JsonObject();
        o.add("list", rows);
        return o;
    }

    private static MockResponse answer(JsonObject map) {
        JsonObject answer = result(true, "");
        answer.add("map", map);
        return json(answer);
    }

    private static JsonObject byKey(List<JsonObject> of, String key, String value) {
        for (JsonObject o : of) {
            if (o.get(key).getAsString().equals(value)) {
                return o;
            }
        }
        return null;
    }

    private static void prefix(List<JsonObject> of, String key) {
        for (JsonObject o : of) {
            o.addProperty(key, StandIn.BASE + o.get(key).getAsString());
        }
    }
}
