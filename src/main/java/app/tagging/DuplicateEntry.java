package app.tagging;

/** A key given twice: the later value and the one it replaced. */
public final class DuplicateEntry {
    public final Object key;
    public final Object value;
    public final Object previousValue;

    public DuplicateEntry(Object key, Object value, Object previousValue) {
        this.key = key;
        this.value = value;
        this.previousValue = previousValue;
    }
}
