/* Stand-in for Firestore's remote store and serializer (not served): plain behaviour for app/bridge/Delegator. */
package tb;

import java.util.Arrays;
import java.util.List;

import model.BasePath;

/** A field path such as "address.city", one segment per nested map. */
public final class i_2 extends BasePath {
    public i_2(List<String> segments) {
        super(segments);
    }

    /** The path of a field as the server writes it, segments separated by dots. */
    public static i_2 l(String path) {
        return new i_2(Arrays.asList(path.split("\\.")));
    }

    @Override
    protected i_2 create(List<String> segments) {
        return new i_2(segments);
    }
}
