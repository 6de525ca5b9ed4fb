/* Stand-in for Firestore's local store (not served): plain in-memory behaviour for app/misc/VariantHolder. */
package model;

import java.util.Arrays;
import java.util.List;

/** A collection or document path. */
public final class ResourcePath extends BasePath {
    public static final ResourcePath EMPTY = new ResourcePath(List.of());

    public ResourcePath(List<String> segments) {
        super(segments);
    }

    public static ResourcePath fromString(String path) {
        return new ResourcePath(path.isEmpty() ? List.of() : Arrays.asList(path.split("/")));
    }

    @Override
    protected ResourcePath create(List<String> segments) {
        return new ResourcePath(segments);
    }
}
