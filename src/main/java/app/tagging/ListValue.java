/*
 * Converts a script list to a new plain Java ArrayList, unwrapping each item in order, so nested
 * list and object values unwrap through their own unwrap.
 */
package app.tagging;

import java.util.ArrayList;
import java.util.List;

/** A script list of script values. */
public final class ListValue implements ScriptValue {
    public final ArrayList<ScriptValue> items = new ArrayList<>();

    @Override
    public Object unwrap() {
        List<Object> list = new ArrayList<>();
        for (ScriptValue item : items)
            list.add(item.unwrap());
        return list;
    }
}
