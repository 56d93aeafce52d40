// Stands in for the app's server: the main screen's banner and notices, the user's messages, the latest release.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;

import static standin.Exchange.json;
import static standin.Exchange.result;

public final class MessageApi implements Api {
    public static final class Release {
        public int versionCode;
        public String downloadUrl;
    }

    public static final class Banner {
        String mid;
        String type;
        String url;
    }

    public static final class Message {
        public String id;
        /** The recipient; null for a notice to all. */
        public String uid;
        public String type;
        public String title;
        public String time;
        public String content;
        /** "0" unread, "1" read. */
        public String state;
    }

    private static final class Seed {
        Release latest;
        List<Banner> banners;
        List<Message> messages;
    }

    /** The release the app is offered; a test may publish a newer one. */
    public Release latest;
    public final List<Message> messages = new ArrayList<>();
    private List<Banner> banners;

    @Override
    public void register(Routes routes) throws IOException {
        Seed seed = State.seed("messages.json", Seed.class);
        latest = seed.latest;
        banners = seed.banners;
        messages.addAll(seed.messages);
        routes.addForUser("/app/showListMessage", this::banners);
        routes.addForUser("/app/showLRollMessage", this::notices);
        routes.addForUser("/app/showRollMsgItem", this::message);
        routes.add("/app/getVersion", this::version);
        routes.addForUser("/app/getPersonMessage", this::personMessages);
        routes.addForUser("/app/delMessage", this::delete);
    }

    private MockResponse banners(Exchange ex) {
        JsonObject answer = result(true, "");
        answer.add("data", State.GSON.toJsonTree(banners));
        return json(answer);
    }

    private MockResponse notices(Exchange ex) {
        JsonArray data = new JsonArray();
        for (Message m : messages) {
            if (m.uid == null && m.type.equals(ex.param("type"))) {
                JsonObject o = new JsonObject();
                o.addProperty("id", m.id);
                o.addProperty("title", m.title);
                data.add(o);
            }
        }
        JsonObject answer = result(true, "");
        answer.add("data", data);
        return json(answer);
    }

    private MockResponse message(Exchange ex) {
        Message m = find(ex.param("id"));
        if (m == null || (m.uid != null && !m.uid.equals(ex.user.uid))) {
            return json(result(false, "消息不存在"));
        }
        if (m.uid != null) {
            m.state = "1";
        }
        JsonObject data = new JsonObject();
        data.addProperty("id", m.id);
        data.addProperty("title", m.title);
        data.addProperty("time", m.time);
        data.addProperty("content", m.content);
        JsonObject answer = result(true, "");
        answer.add("data", data);
        return json(answer);
    }

    private MockResponse version(Exchange ex) {
        JsonObject answer = result(true, "");
        answer.add("map", State.GSON.toJsonTree(latest));
        return json(answer);
    }

    private MockResponse personMessages(Exchange ex) {
        List<Message> mine = new ArrayList<>();
        for (Message m : messages) {
            if (ex.user.uid.equals(m.uid) && m.type.equals(ex.param("type"))) {
                mine.add(m);
            }
        }
        int pn;
        int ps;
        try {
            pn = Integer.parseInt(ex.param("pn"));
            ps = Integer.parseInt(ex.param("ps"));
        } catch (NumberFormatException e) {
            return json(result(false, "分页参数错误"));
        }
        int to = Math.max(0, Math.min(mine.size(), pn * ps));
        JsonArray data = new JsonArray();
        for (Message m : mine.subList(Math.min(to, Math.max(0, (pn - 1) * ps)), to)) {
            JsonObject o = new JsonObject();
            o.addProperty("id", m.id);
            o.addProperty("title", m.title);
            o.addProperty("time", m.time);
            o.addProperty("state", m.state);
            data.add(o);
        }
        JsonObject answer = result(true, "");
        answer.add("data", data);
        return json(answer);
    }

    private MockResponse delete(Exchange ex) {
        Message m = find(ex.param("mid"));
        if (m == null || !ex.user.uid.equals(m.uid)) {
            return json(result(false, "消息不存在"));
        }
        messages.remove(m);
        return json(result(true, "删除成功"));
    }

    private Message find(String id) {
        for (Message m : messages) {
            if (m.id.equals(id)) {
                return m;
            }
        }
        return null;
    }
}
