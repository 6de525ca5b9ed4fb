/* Stand-in for Firebase Analytics' measurement service (not served): its upload callback and log, for app/bridge/Delegator. */
package i9;

import java.util.Map;

/** Told how an upload ended: the url, the response code, the error, the body and the headers. */
public interface UploadCallback {
    void m(String name, int code, Throwable error, byte[] data, Map headers);
}
