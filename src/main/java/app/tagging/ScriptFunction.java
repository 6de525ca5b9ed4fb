package app.tagging;

import core.EvalContext;

/** A function the tag scripts call with already evaluated arguments. */
public abstract class ScriptFunction {
    public abstract ScriptValue evaluate(EvalContext context, ScriptValue... evaluatedArguments);
}
