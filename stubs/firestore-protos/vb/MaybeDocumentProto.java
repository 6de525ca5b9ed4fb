/* Stand-in for a Firestore protobuf message (not served), as a plain holder of the fields that app/bridge/Delegator reads. */
package vb;

/** A cached document: a found, deleted or unknown one, and whether it has committed mutations. */
public final class MaybeDocumentProto {
    /** Which kind of document is held. */
    public enum DocumentTypeCase {
        NO_DOCUMENT, DOCUMENT, UNKNOWN_DOCUMENT, DOCUMENTTYPE_NOT_SET
    }

    private final Object document;
    private final boolean hasCommittedMutations;

    /** document is a NoDocument, an hc.DocumentProto, an UnknownDocument, or null for none. */
    public MaybeDocumentProto(Object document, boolean hasCommittedMutations) {
        this.document = document;
        this.hasCommittedMutations = hasCommittedMutations;
    }

    public DocumentTypeCase x() {
        if (document instanceof NoDocument) {
            return DocumentTypeCase.NO_DOCUMENT;
        }
        if (document instanceof hc.DocumentProto) {
            return DocumentTypeCase.DOCUMENT;
        }
        return document instanceof UnknownDocument ? DocumentTypeCase.UNKNOWN_DOCUMENT : DocumentTypeCase.DOCUMENTTYPE_NOT_SET;
    }

    public NoDocument z() {
        return (NoDocument) document;
    }

    public hc.DocumentProto w() {
        return (hc.DocumentProto) document;
    }

    public UnknownDocument A() {
        return (UnknownDocument) document;
    }

    public boolean y() {
        return hasCommittedMutations;
    }
}
