package app.registry;

import collection.CacheMap;
import decode.LoadChain;
import decode.LoadStep;
import transform.DefaultTransformer;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public final class TypeRegistry {

    /**
     * Built once when the class loads. The chain uses Object for all three types and holds exactly
     * one step, and that step has no entries.
     */
    public static final LoadChain defaultRegistry;
    static {
        // Placeholder chain: Object types with a single step that has no entries.
        LoadStep emptyEntry = new LoadStep(
                Object.class,
                Object.class,
                Object.class,
                Collections.emptyList(),
                new DefaultTransformer(),
                null
        );

        List listEmptyEntry = Collections.singletonList(emptyEntry);
        defaultRegistry =
                new LoadChain(Object.class,
                        Object.class,
                        Object.class,
                        listEmptyEntry,
                        null
                );
    }

    /**
     * Each registry instance gets its own cache. Only the chain above is shared.
     */
    public final CacheMap cache = new CacheMap();
    /**
     * Holds null until something sets it, so readers must handle an empty reference.
     */
    public final AtomicReference current = new AtomicReference<>();
}
