package support;

/** Options a delegate is made with. */
public final class Options {
}
