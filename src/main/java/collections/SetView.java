package collections;

import java.util.AbstractSet;

/** A read-only set view of a map. */
public abstract class SetView extends AbstractSet {
}
