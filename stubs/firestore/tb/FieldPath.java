/* Stand-in for Firestore's remote store and serializer (not served): plain behaviour for app/bridge/Delegator. */
package tb;

import java.util.Arrays;
import java.util.List;

import model.BasePath;

/** A field path such as "address.city", one segment per nested map. */
public final class FieldPath extends BasePath {
    public FieldPath(List<String> segments) {
        super(segments);
    }

    /** The path of a field as the server writes it, segments separated by dots. */
    public static FieldPath l(String path) {
        return new FieldPath(Arrays.asList(path.split("\\.")));
    }

    @Override
    protected FieldPath create(List<String> segments) {
        return new FieldPath(segments);
    }
}
