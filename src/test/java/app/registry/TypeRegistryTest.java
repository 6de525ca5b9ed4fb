/*
 * Checks that the shared default TypeRegistry accepts any data class yet has no decoders, and that
 * each new TypeRegistry gets its own empty cache and its own current value. It also checks that a
 * TypeBinding built with Glide's UnitTranscoder hands back the very resource it is given.
 */
package app.registry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.SimpleResource;
import com.bumptech.glide.load.resource.transcode.UnitTranscoder;
import org.junit.Test;

public class TypeRegistryTest {
    @Test
    public void theSharedChainDecodesNothingAndEachRegistryCachesApart() {
        // The placeholder chain takes any data and has one decode path with no decoders.
        assertEquals(Object.class, TypeRegistry.defaultRegistry.getDataClass());
        assertTrue(TypeRegistry.defaultRegistry.toString().contains("decoders=[]"));
        TypeRegistry first = new TypeRegistry();
        // Filling the first registry's cache must not show up in a later instance, which shows the
        // cache belongs to each instance rather than being static.
        first.cache.put("key", TypeRegistry.defaultRegistry);
        assertEquals(0, new TypeRegistry().cache.size());
        assertNotSame(first.current, new TypeRegistry().current);
    }

    @Test
    public void aBindingTranscodesThroughItsConverter() {
        TypeBinding binding = new TypeBinding(String.class, String.class, UnitTranscoder.get());
        Resource<String> resource = new SimpleResource<>("x");
        assertSame(resource, binding.converter.transcode(resource, new Options()));
    }
}
