package app.tagging;

/** A script value that can be called, which a script may not hand to the app as data. */
public interface CallableValue extends ScriptValue {
}
