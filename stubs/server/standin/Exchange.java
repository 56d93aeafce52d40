// Stands in for the app's server: one request as a handler sees it, and the answers it builds.
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

public final class Exchange {
    public final RecordedRequest request;
    public final State state;
    /** Query parameters and the fields of a form body. */
    public final Map<String, String> params;
    /** The user of the request's JSESSIONID cookie, or null. */
    public final User user;

    Exchange(RecordedRequest request, State state, Map<String, String> params, User user) {
        this.request = request;
        this.state = state;
        this.params = params;
        this.user = user;
    }

    /** The parameter's value, or "" when it is missing. */
    public String param(String name) {
        String value = params.get(name);
        return value == null ? "" : value;
    }

    /** The parameter as a whole number, or {@code otherwise} when it is missing or not one. */
    public int number(String name, int otherwise) {
        try {
            return Integer.parseInt(param(name));
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    /** Page "pn" (from 1) of "ps" items, {@code size} of them when the request names none. */
    public <T> List<T> page(List<T> all, int size) {
        int pn = Math.max(1, number("pn", 1));
        int ps = Math.max(1, number("ps", size));
        int from = Math.min(all.size(), (pn - 1) * ps);
        return all.subList(from, Math.min(all.size(), from + ps));
    }

    /** {"success":"true"|"false","message":...}, to which a handler may add keys. */
    public static JsonObject result(boolean success, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("success", String.valueOf(success));
        o.addProperty("message", message);
        return o;
    }

    public static MockResponse json(JsonElement body) {
        return new MockResponse().setHeader("Content-Type", "application/json;charset=UTF-8").setBody(body.toString());
    }
}
