package androidx.appcompat.widget;

/**
 * What an image job is built from: a-d the disk cache, source, unlimited source and animation
 * executors, e the job callback, f the release callback, g the job pool.
 */
public final class JobTemplateParts {
    public final Object a;
    public final Object b;
    public final Object c;
    public final Object d;
    public final Object e;
    public final Object f;
    public final Object g;

    public JobTemplateParts(Object a, Object b, Object c, Object d, Object e, Object f, Object g) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
    }
}
