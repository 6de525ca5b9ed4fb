package ne;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for Facebook SDK helpers kept in one class: the report files of its
 * instrumentation directory, and the store of the token a device login hands back. The directory is
 * "instrument" in java.io.tmpdir, which on Android is the app's cache directory, as the SDK's is.
 */
public final class TokenStore {
    public static final File directory = new File(System.getProperty("java.io.tmpdir"), "instrument");
    public static volatile String token;

    private TokenStore() {
    }

    /** The JSON of the report file of that name, or null when there is none or it cannot be read. */
    public static JSONObject readJson(String fileName) {
        try {
            byte[] bytes = Files.readAllBytes(new File(directory, fileName).toPath());
            return new JSONObject(new String(bytes, StandardCharsets.UTF_8));
        } catch (IOException | JSONException e) {
            return null;
        }
    }

    public static void writeJson(String fileName, JSONObject json) {
        try {
            Files.createDirectories(directory.toPath());
            Files.write(new File(directory, fileName).toPath(), json.toString().getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            // The report is lost, as the SDK loses it when its directory cannot be written.
        }
    }

    public static void save(String value) {
        token = value;
    }
}
