// Stands in for the app's server: the paths its areas answer, whatever host the app names.
package standin;

import java.util.HashMap;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;

public final class Routes {
    public interface Handler {
        MockResponse handle(Exchange ex) throws Exception;
    }

    static final String NO_SESSION = "登录已失效，请重新登录";

    private final Map<String, Handler> handlers = new HashMap<>();

    /** Answers {@code path} (e.g. "/app/appPassLogin"), with or without a session. */
    public void add(String path, Handler handler) {
        if (handlers.put(path, handler) != null) {
            throw new IllegalStateException("two handlers for " + path);
        }
    }

    /** Answers {@code path} only for a valid session; otherwise refuses with success "false" and a message. */
    public void addForUser(String path, Handler handler) {
        add(path, ex -> ex.user == null ? Exchange.json(Exchange.result(false, NO_SESSION)) : handler.handle(ex));
    }

    Handler find(String path) {
        return handlers.get(path);
    }
}
