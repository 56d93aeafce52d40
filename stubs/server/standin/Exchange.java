// Stands in for the app's server: one request as a handler sees it, and the answers it builds.
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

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
