package app.tagging;

/** The value of a name that holds nothing. */
public final class UndefinedValue extends MacroValue {
    public static final UndefinedValue INSTANCE = new UndefinedValue();

    @Override
    public Object toValue() {
        return null;
    }

    @Override
    public String toString() {
        return "undefined";
    }
}
