// Stands in for the app's server: its in-memory data, seeded afresh from stubs/server at each start.
package standin;

import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public final class State {
    static final File DIR = new File("stubs/server");
    static final Gson GSON = new Gson();

    /** By uid. */
    public final Map<String, User> users = new LinkedHashMap<>();
    /** sid to uid. */
    public final Map<String, String> sessions = new HashMap<>();
    /** The user who logged in last: the device's, whom requests without a session come from. */
    public User device;
    /** Phone number to the SMS code last sent to it and not yet used. */
    public final Map<String, String> codes = new HashMap<>();
    /** Served by path: stubs/server/files/** under /files/..., and uploads. */
    public final Map<String, byte[]> files = new HashMap<>();
    final Map<Class<?>, Api> apis = new LinkedHashMap<>();
    private final SecureRandom random = new SecureRandom();

    State() throws IOException {
        for (User user : State.<User[]>seed("users.json", User[].class)) {
            users.put(user.uid, user);
        }
        Path root = new File(DIR, "files").toPath();
        List<Path> paths;
        try (Stream<Path> walk = Files.walk(root)) {
            paths = walk.filter(Files::isRegularFile).collect(Collectors.toList());
        }
        for (Path path : paths) {
            files.put("/files/" + root.relativize(path).toString().replace(File.separatorChar, '/'), Files.readAllBytes(path));
        }
    }

    /** Reads stubs/server/seed/{@code name} with Gson (leniently, so a leading // comment is allowed). */
    public static <T> T seed(String name, Type type) throws IOException {
        try (Reader in = Files.newBufferedReader(new File(DIR, "seed/" + name).toPath(), StandardCharsets.UTF_8)) {
            return GSON.fromJson(in, type);
        }
    }

    /** The area module of that class, e.g. to read another area's data. */
    public <T extends Api> T api(Class<T> type) {
        return type.cast(apis.get(type));
    }

    public User user(String sid) {
        String uid = sid == null ? null : sessions.get(sid);
        return uid == null ? null : users.get(uid);
    }

    public User account(String userAccount) {
        for (User user : users.values()) {
            if (user.userAccount.equals(userAccount)) {
                return user;
            }
        }
        return null;
    }

    /** Opens a session for the user and returns its sid. */
    public String login(User user) {
        String sid = UUID.randomUUID().toString().replace("-", "").toUpperCase();
        sessions.put(sid, user.uid);
        device = user;
        return sid;
    }

    /** Makes a six-digit code and "texts" it to the phone: printed, and kept in {@link #codes}. */
    public String sendCode(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone, code);
        System.out.println("[standin] SMS to " + phone + ": 验证码 " + code);
        return code;
    }

    /** True if the code is the one last sent to the phone; it is then used up. */
    public boolean useCode(String phone, String code) {
        if (code.isEmpty() || !code.equals(codes.get(phone))) {
            return false;
        }
        codes.remove(phone);
        return true;
    }
}
