/*
 * Loads one crash report through TokenStore.readJson, keyed by the file's name, and turns it back
 * into JSON in toString.
 */
package crash.log;

import java.io.File;

import ne.TokenStore;

import org.json.JSONException;
import org.json.JSONObject;

public final class CrashReportRecord {
    public String errorMessage;
    public String fileName;
    public Long timestamp;

    public CrashReportRecord(File file) {
        this.fileName = file.getName();
        JSONObject object = TokenStore.readJson(this.fileName);
        // If no JSON is found, timestamp and errorMessage stay null; a missing timestamp key
        // becomes 0.
        if (object != null) {
            this.timestamp = Long.valueOf(object.optLong("timestamp", 0));
            this.errorMessage = object.optString("error_message", null);
        }
    }

    @Override
    public String toString() {
        JSONObject obj = new JSONObject();
        try {
            Long timestamp = this.timestamp;
            if (timestamp != null) {
                obj.put("timestamp", timestamp.longValue());
            }
            obj.put("error_message", this.errorMessage);
        } catch (JSONException e) {
            obj = null;
        }
        // Null is returned only when a put threw JSONException.
        if (obj == null) {
            return null;
        }
        String json = obj.toString();
        return json;
    }
}
