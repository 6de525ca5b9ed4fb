/*
 * Keeps one static Glide LoadPath from Object to Object, whose single DecodePath has an empty
 * decoder list, a UnitTranscoder and a null list pool. Each instance adds an ArrayMap and an
 * AtomicReference, both starting empty.
 */
package app.registry;

import androidx.collection.ArrayMap;

import com.bumptech.glide.load.engine.DecodePath;
import com.bumptech.glide.load.engine.LoadPath;
import com.bumptech.glide.load.resource.transcode.UnitTranscoder;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public final class TypeRegistry {

    public static final LoadPath defaultRegistry;
    static {
        // Placeholder chain: Object types with a single step that has no entries.
        DecodePath emptyEntry = new DecodePath(
                Object.class,
                Object.class,
                Object.class,
                Collections.emptyList(),
                new UnitTranscoder(),
                null
        );

        // singletonList gives a fixed, unmodifiable one-element list of decode paths.
        List listEmptyEntry = Collections.singletonList(emptyEntry);
        defaultRegistry =
                new LoadPath(Object.class,
                        Object.class,
                        Object.class,
                        listEmptyEntry,
                        null
                );
    }

    public final ArrayMap cache = new ArrayMap();
    /**
     * Holds null until a value is set.
     */
    public final AtomicReference current = new AtomicReference<>();
}
