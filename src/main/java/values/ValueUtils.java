package values;

import java.util.List;
import java.util.Map;

import app.tagging.ListValue;
import app.tagging.ObjectValue;
import app.tagging.ScriptValue;
import app.tagging.SpecialValue;
import app.tagging.StringValue;
import core.EvalContext;

public final class ValueUtils {
    /** Special values (undefined and the like) are the runtime's own, not data to hand out. */
    public static boolean isReserved(ScriptValue value) {
        return value instanceof SpecialValue;
    }

    /** A plain Java value as a script value: maps and lists element by element. */
    public static ScriptValue wrap(Object value) {
        if (value == null)
            return SpecialValue.UNDEFINED;
        if (value instanceof ScriptValue)
            return (ScriptValue) value;
        if (value instanceof Map) {
            ObjectValue object = new ObjectValue();
            for (Map.Entry entry : ((Map<?, ?>) value).entrySet())
                object.entries.put(String.valueOf(entry.getKey()), wrap(entry.getValue()));
            return object;
        }
        if (value instanceof List) {
            ListValue list = new ListValue();
            for (Object item : (List<?>) value)
                list.items.add(wrap(item));
            return list;
        }
        return new StringValue(String.valueOf(value));
    }

    /** Values the scripts pass are already literals, which evaluate to themselves. */
    public static ScriptValue evaluate(EvalContext context, ScriptValue value) {
        return value;
    }
}
