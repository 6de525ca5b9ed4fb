// Stand-in for the measurement SDK's mergeable data base (not served): mergeInto copies this
// data into another of its kind; formatMap writes a map as {key=value, ...} in key order, nested
// maps inside braces, beyond depth 10 as {...}.
package model;

import java.util.Map;
import java.util.TreeMap;

public abstract class MergeableData {
    public abstract void mergeInto(MergeableData data);

    public static String formatMap(Map map, int depth) {
        if (depth > 10)
            return "{...}";
        StringBuilder text = new StringBuilder("{");
        for (Map.Entry entry : (Iterable<Map.Entry>) new TreeMap(map).entrySet()) {
            if (text.length() > 1)
                text.append(", ");
            Object value = entry.getValue();
            text.append(entry.getKey()).append('=').append(value instanceof Map ? formatMap((Map) value, depth + 1) : value);
        }
        return text.append('}').toString();
    }
}
