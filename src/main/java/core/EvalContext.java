package core;

/** The scope the tag scripts evaluate values in. */
public final class EvalContext {
}
