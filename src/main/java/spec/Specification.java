package spec;

import java.util.Map;

/** A described range of a source: what it is, where it goes, and which part of it is meant. */
public class Specification {
    public String name;
    public int version;
    public String source;
    public String target;
    public long start;
    public long end;
    public long offset;
    public long length;
    public int count;
    public int flags;
    public String tag;
    public Map<String, String> extras;
}
