/* Stand-in for Firestore's remote store and serializer (not served): plain behaviour for app/bridge/Delegator. */
package wb;

import com.google.protobuf.Timestamp;

import java.util.HashMap;
import java.util.Map;

import app.media.Write;
import check.Preconditions;
import model.ResourcePath;
import model.SnapshotVersion;
import model.Subscription;
import mutation.Mutation;
import mutation.PatchMutation;

/**
 * Turns the server's names, times and writes into the local model. Names are full resource paths,
 * "projects/{project}/databases/{database}/documents/..." .
 */
public final class RemoteSerializer {
    /** The document key that a full document name stands for. */
    public Subscription a(String name) {
        return new Subscription(o(c(name)));
    }

    /** A write as a mutation: its document's fields, with each field transform's value set over them. */
    public Mutation b(Write write) {
        Map<String, Object> values = new HashMap<>(write.update.w());
        for (hc.FieldTransform transform : write.updateTransforms) {
            values.put(transform.fieldPath, transform.value);
        }
        return new PatchMutation(a(write.update.x()), values);
    }

    public ResourcePath c(String name) {
        ResourcePath path = ResourcePath.fromString(name);
        Preconditions.hardAssert(path.length() >= 4 && path.getSegment(0).equals("projects")
                && path.getSegment(2).equals("databases"), "Tried to deserialize invalid key %s", name);
        return path;
    }

    public SnapshotVersion d(Timestamp time) {
        return new SnapshotVersion(time.getSeconds() * 1_000_000L + time.getNanos() / 1000);
    }

    /** The path below ".../documents" of a full resource name. */
    public static ResourcePath o(ResourcePath resource) {
        Preconditions.hardAssert(resource.length() > 4 && resource.getSegment(4).equals("documents"),
                "Tried to deserialize invalid key %s", resource);
        return new ResourcePath(resource.segments.subList(5, resource.length()));
    }
}
