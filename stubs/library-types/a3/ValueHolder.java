package a3;

/**
 * Stand-in for the library's one-value wrapper that app.media.MediaUtils.wrapValue makes: it
 * holds the value it is given.
 */
public final class ValueHolder {
    public final Object value;

    public ValueHolder(Object value) {
        this.value = value;
    }
}
