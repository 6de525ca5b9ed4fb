package app.tagging;

import java.util.AbstractCollection;

/** A read-only collection of a map's values; mutators throw UnsupportedOperationException. */
public abstract class ValueCollection extends AbstractCollection {
}
