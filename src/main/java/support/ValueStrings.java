package support;

import app.tagging.ScriptValue;
import app.tagging.StringValue;

public final class ValueStrings {
    /** A script value as text: strings as they are, anything else by its plain form. */
    public static String asString(ScriptValue value) {
        if (value instanceof StringValue)
            return ((StringValue) value).value;
        Object plain = value.unwrap();
        return plain != null ? String.valueOf(plain) : value.toString();
    }
}
