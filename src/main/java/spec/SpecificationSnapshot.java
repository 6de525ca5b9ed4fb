/*
 * Holds Specification's twelve values as final fields, each stored exactly as passed to the
 * constructor.
 */
package spec;

import java.util.Map;

/** The values of a Specification at one moment. */
public final class SpecificationSnapshot {
    public final String name;
    public final int version;
    public final String source;
    public final String target;
    public final long start;
    public final long end;
    public final long offset;
    public final long length;
    public final int count;
    public final int flags;
    public final String tag;
    /**
     * The map is kept by reference, not copied, so later changes to it show through the snapshot.
     */
    public final Map<String, String> extras;

    /**
     * Arguments follow the field order; start, end, offset and length are four longs in a row and
     * are easy to swap unnoticed.
     */
    public SpecificationSnapshot(String name, int version, String source, String target, long start, long end,
            long offset, long length, int count, int flags, String tag, Map<String, String> extras) {
        this.name = name;
        this.version = version;
        this.source = source;
        this.target = target;
        this.start = start;
        this.end = end;
        this.offset = offset;
        this.length = length;
        this.count = count;
        this.flags = flags;
        this.tag = tag;
        this.extras = extras;
    }
}
