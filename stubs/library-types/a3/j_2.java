package a3;

/**
 * Stand-in for the library's one-value wrapper that app.media.MediaUtils.wrapValue makes: it
 * holds the value it is given.
 */
public final class j_2 {
    public final Object value;

    public j_2(Object value) {
        this.value = value;
    }
}
