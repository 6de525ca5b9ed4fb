/*
 * Groups two classes with a Glide ResourceTranscoder; all three fields are final and set once in
 * the constructor.
 */
package app.registry;

import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;

public final class TypeBinding {
    public final Class keyType;
    public final Class valueType;
    public final ResourceTranscoder converter;

    public TypeBinding(Class keyType, Class valueType, ResourceTranscoder converter) {
        this.keyType = keyType;
        this.valueType = valueType;
        this.converter = converter;
    }
}
