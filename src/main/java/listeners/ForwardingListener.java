package listeners;

/** A listener registered for a holder; the kind tells which of the holder's callbacks it serves. */
public final class ForwardingListener {
    public final Object holder;
    public final int kind;

    public ForwardingListener(Object holder, int kind) {
        this.holder = holder;
        this.kind = kind;
    }
}
