package app.auth;

import ne.TokenStore;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the Facebook SDK's instrumentation report. The SDK saves each report in its report
 * directory and uploads it later; no upload is made here, so send() only saves it.
 */
public final class CrashReport {
    private final Throwable throwable;
    private final ReportType type;

    public CrashReport(Throwable throwable, ReportType type) {
        this.throwable = throwable;
        this.type = type;
    }

    public void send() {
        long timestamp = System.currentTimeMillis() / 1000;
        try {
            JSONObject report = new JSONObject();
            report.put("timestamp", timestamp);
            report.put("error_message", String.valueOf(throwable));
            report.put("type", type.name());
            TokenStore.writeJson(type.name() + "_log_" + System.nanoTime() + ".json", report);
        } catch (JSONException e) {
            // A report that cannot be written as JSON is dropped, as the SDK drops it.
        }
    }
}
