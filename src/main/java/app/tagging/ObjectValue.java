/*
 * Converts a script object to a new HashMap from each name to its value's unwrapped form, leaving
 * entries untouched.
 */
package app.tagging;

import java.util.HashMap;
import java.util.Map;

/** A script object: named script values. */
public final class ObjectValue implements ScriptValue {
    public final Map entries = new HashMap();

    @Override
    public Object unwrap() {
        Map<String, Object> map = new HashMap<>();
        for (Map.Entry entry : (Iterable<Map.Entry>) entries.entrySet())
            map.put((String) entry.getKey(), ((ScriptValue) entry.getValue()).unwrap());
        return map;
    }
}
