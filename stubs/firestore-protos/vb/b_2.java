/* Stand-in for a Firestore protobuf message (not served), as a plain holder of the fields that app/bridge/Delegator reads. */
package vb;

/** A cached document: a found, deleted or unknown one, and whether it has committed mutations. */
public final class b_2 {
    /** Which kind of document is held. */
    public enum DocumentTypeCase {
        NO_DOCUMENT, DOCUMENT, UNKNOWN_DOCUMENT, DOCUMENTTYPE_NOT_SET
    }

    private final Object document;
    private final boolean hasCommittedMutations;

    /** document is a d_2, an hc.h_2, an i_2, or null for none. */
    public b_2(Object document, boolean hasCommittedMutations) {
        this.document = document;
        this.hasCommittedMutations = hasCommittedMutations;
    }

    public DocumentTypeCase x() {
        if (document instanceof d_2) {
            return DocumentTypeCase.NO_DOCUMENT;
        }
        if (document instanceof hc.h_2) {
            return DocumentTypeCase.DOCUMENT;
        }
        return document instanceof i_2 ? DocumentTypeCase.UNKNOWN_DOCUMENT : DocumentTypeCase.DOCUMENTTYPE_NOT_SET;
    }

    public d_2 z() {
        return (d_2) document;
    }

    public hc.h_2 w() {
        return (hc.h_2) document;
    }

    public i_2 A() {
        return (i_2) document;
    }

    public boolean y() {
        return hasCommittedMutations;
    }
}
