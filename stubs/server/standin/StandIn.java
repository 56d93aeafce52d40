// Stands in for the app's server: HTTP on <standin.address>:80 and HTTPS on :443, one router, one state.
package standin;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

public final class StandIn {
    /** Password of stubs/server/standin.p12 and of its key; its certificate ships as src/main/assets/jxapp.crt. */
    static final String KEY_PASSWORD = "standin";
    /** Where the stand-in's own files (avatars, uploads) are addressed from. */
    public static final String BASE = "http://api.training.example";

    private MockWebServer http;
    private MockWebServer https;
    private State state;

    /** Seeds a fresh state and starts serving. */
    public void start() throws IOException {
        InetAddress address = InetAddress.getByName(System.getProperty("standin.address", "127.0.0.1"));
        state = new State();
        Routes routes = new Routes();
        for (Api api : Apis.all()) {
            api.register(routes);
            state.apis.put(api.getClass(), api);
        }
        Router router = new Router(state, routes);
        http = new MockWebServer();
        http.setDispatcher(router);
        http.start(address, 80);
        https = new MockWebServer();
        https.setDispatcher(router);
        https.useHttps(sslSocketFactory(), false);
        https.start(address, 443);
    }

    public void shutdown() throws IOException {
        if (http != null) {
            http.shutdown();
        }
        if (https != null) {
            https.shutdown();
        }
    }

    public State state() {
        return state;
    }

    /** The paths of the requests that came in over plain HTTP, other than for its files. */
    public List<String> plainRequests() throws InterruptedException {
        List<String> paths = new ArrayList<>();
        for (RecordedRequest request; (request = http.takeRequest(0, TimeUnit.SECONDS)) != null; ) {
            if (!request.getPath().startsWith("/files/")) {
                paths.add(request.getPath());
            }
        }
        return paths;
    }

    /** The SMS code last "sent" to the phone and not yet used, or null. */
    public String lastCode(String phone) {
        synchronized (state) {
            return state.codes.get(phone);
        }
    }

    private static SSLSocketFactory sslSocketFactory() throws IOException {
        char[] password = KEY_PASSWORD.toCharArray();
        try (InputStream in = new FileInputStream(new File(State.DIR, "standin.p12"))) {
            KeyStore keys = KeyStore.getInstance("PKCS12");
            keys.load(in, password);
            KeyManagerFactory factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            factory.init(keys, password);
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(factory.getKeyManagers(), null, null);
            return context.getSocketFactory();
        } catch (GeneralSecurityException e) {
            throw new IOException("cannot load stubs/server/standin.p12", e);
        }
    }
}
