/* Stand-in for gRPC's name-resolution and channel pieces (not used by the app): plain holders for app/misc/VariantHolder. */
package rpc;

import java.util.Map;

/** Key-value attributes of an address or a resolution. */
public final class Attributes {
    public static final Attributes EMPTY = new Attributes(Map.of());

    public final Map<String, Object> values;

    public Attributes(Map<String, Object> values) {
        this.values = values;
    }
}
