/* Stand-in for Firebase Analytics' measurement service (not served): its upload callback and log, for app/bridge/Delegator. */
package i9;

import java.util.Map;

/** The service's upload client: it keeps how the last upload ended. */
public final class UploadClient {
    public String name;
    public int code;
    public Throwable error;
    public byte[] data;
    public Map headers;

    public void h(String name, int code, Throwable error, byte[] data, Map headers) {
        this.name = name;
        this.code = code;
        this.error = error;
        this.data = data;
        this.headers = headers;
    }
}
