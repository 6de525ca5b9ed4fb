package collections;

import java.util.AbstractCollection;

/** A read-only view of a map's values. */
public abstract class ValuesView extends AbstractCollection {
}
