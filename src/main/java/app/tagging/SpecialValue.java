package app.tagging;

/** A script value that stands for no data, such as undefined. */
public final class SpecialValue implements ScriptValue {
    public static final SpecialValue UNDEFINED = new SpecialValue("undefined");

    public final String name;

    private SpecialValue(String name) {
        this.name = name;
    }

    @Override
    public Object unwrap() {
        return null;
    }

    @Override
    public String toString() {
        return name;
    }
}
