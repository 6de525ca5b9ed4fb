/* Stand-in for a Firestore protobuf message (not served), as a plain holder of the fields that app/bridge/Delegator reads. */
package app.media;

import java.util.List;

/** A target of named documents. */
public final class DocumentsTargetProto {
    private final List<String> documents;

    public DocumentsTargetProto(List<String> documents) {
        this.documents = documents;
    }

    public int v() {
        return documents.size();
    }

    /** The first document's name. */
    public String u() {
        return documents.get(0);
    }
}
