package app.tagging;

import collections.SetView;
import collections.ValuesView;

/**
 * Base of the kind-0 maps, whose views are the immutable ones; the kind-1 views are never built
 * for them.
 */
public abstract class ImmutableMapBase extends ImmutableMap {
    public ImmutableMapBase(int kind) {
        super(kind);
    }

    @Override
    public final ValuesView createValuesView() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final SetView createEntrySet() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final SetView createKeySet() {
        throw new UnsupportedOperationException();
    }
}
