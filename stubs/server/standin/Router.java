// Stands in for the app's server: hands each request, by path whatever the host, to its area's handler.
package standin;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

final class Router extends Dispatcher {
    private final State state;
    private final Routes routes;

    Router(State state, Routes routes) {
        this.state = state;
        this.routes = routes;
    }

    @Override
    public MockResponse dispatch(RecordedRequest request) {
        String target = request.getPath();
        if (target == null) {
            return new MockResponse().setResponseCode(400);
        }
        int q = target.indexOf('?');
        String path = q < 0 ? target : target.substring(0, q);
        Map<String, String> params = new LinkedHashMap<>();
        try {
            if (q >= 0) {
                parse(target.substring(q + 1), params);
            }
            String type = request.getHeader("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                parse(request.getBody().clone().readUtf8(), params);
            }
        } catch (IllegalArgumentException e) {
            return new MockResponse().setResponseCode(400);
        }
        synchronized (state) {
            Routes.Handler handler = routes.find(path);
            if (handler != null) {
                try {
                    return handler.handle(new Exchange(request, state, params, state.user(sid(request))));
                } catch (Exception e) {
                    e.printStackTrace();
                    return new MockResponse().setResponseCode(500).setBody(String.valueOf(e));
                }
            }
            byte[] file = state.files.get(path);
            if (file != null) {
                return new MockResponse().setHeader("Content-Type", contentType(file)).setBody(new Buffer().write(file));
            }
        }
        return new MockResponse().setResponseCode(404);
    }

    private static void parse(String encoded, Map<String, String> params) {
        for (String pair : encoded.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            params.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new AssertionError(e);
        }
    }

    private static String sid(RecordedRequest request) {
        List<String> cookies = request.getHeaders().values("Cookie");
        for (String header : cookies) {
            for (String cookie : header.split(";")) {
                String c = cookie.trim();
                if (c.startsWith("JSESSIONID=")) {
                    return c.substring("JSESSIONID=".length());
                }
            }
        }
        return null;
    }

    /** The image type by its first bytes, or application/octet-stream. */
    static String contentType(byte[] b) {
        if (b.length > 3 && (b[0] & 0xff) == 0x89 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G') {
            return "image/png";
        }
        if (b.length > 2 && (b[0] & 0xff) == 0xff && (b[1] & 0xff) == 0xd8) {
            return "image/jpeg";
        }
        if (b.length > 3 && b[0] == 'G' && b[1] == 'I' && b[2] == 'F') {
            return "image/gif";
        }
        if (b.length > 11 && b[0] == 'R' && b[8] == 'W' && b[9] == 'E' && b[10] == 'B') {
            return "image/webp";
        }
        return "application/octet-stream";
    }
}
