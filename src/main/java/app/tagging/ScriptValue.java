package app.tagging;

/** A value of the tag scripts; unwrap gives its plain Java form. */
public interface ScriptValue {
    Object unwrap();
}
