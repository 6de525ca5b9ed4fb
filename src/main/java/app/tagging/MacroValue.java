/*
 * Abstract value used during macro evaluation, with an optional map of named child values.
 * Subclasses supply toValue and toString and may override element iteration and native-method
 * support.
 */
package app.tagging;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import strings.StringUtils;

public abstract class MacroValue {

    /**
     * Stays null until the first put.
     */
    public Map values;

    public MacroValue() {
    }

    public abstract Object toValue();

    /**
     * Retrieves a value from the values map. Returns the UndefinedValue if no values were stored.
     */
    public MacroValue get(String name) {
        // Once the map exists, a name that was never stored returns null rather than
        // UndefinedValue.
        return values != null ? (MacroValue) values.get(name) : UndefinedValue.INSTANCE;
    }

    /**
     * Stores a supplied key value pair in the values map
     */
    public final void put(String key, MacroValue value) {
        if (values == null)
            values = new HashMap();
        values.put(key, value);
    }

    public final boolean has(String key) {
        return values != null && values.containsKey(key);
    }

    public Iterator elementIterator() {
        return new EmptyIterator();
    }

    /**
     * With no map yet, an empty iterator is returned instead of creating one.
     */
    public final Iterator keys() {
        if (values == null)
            return new EmptyIterator();
        else
            return new SafeIterator(values.keySet().iterator());
    }

    /**
     * The base type reports no native methods, and getFunction throws for every name unless a
     * subclass overrides both.
     */
    public boolean hasNativeMethod(String name) {
        return false;
    }

    @Override
    public abstract String toString();

    public MacroFunction getFunction(String name) {
        throw new IllegalStateException(StringUtils.concat("Attempting to access Native Method ", name, " on unsupported type."));
    }
}
