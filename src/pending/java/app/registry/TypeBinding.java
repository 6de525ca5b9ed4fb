package app.registry;

import codec.Converter;

/**
 * Pairs a key type and value type with a converter. All three fields are final.
 */
public final class TypeBinding {
    public final Class keyType;
    public final Class valueType;
    public final Converter converter;

    public TypeBinding(Class keyType, Class valueType, Converter converter) {
        this.keyType = keyType;
        this.valueType = valueType;
        this.converter = converter;
    }
}
