package app.tagging;

/** A string, as a macro value and as a script value. */
public final class StringValue extends MacroValue implements ScriptValue {
    public final String value;

    public StringValue(String value) {
        this.value = value;
    }

    @Override
    public Object toValue() {
        return value;
    }

    @Override
    public Object unwrap() {
        return value;
    }

    @Override
    public String toString() {
        return value;
    }
}
