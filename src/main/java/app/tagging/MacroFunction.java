package app.tagging;

import dispatch.Dispatcher;

/** A macro the container evaluates to a value. */
public interface MacroFunction {
    MacroValue evaluate(Dispatcher dispatcher, MacroValue... args);
}
