package app.registry;

import codec.TypeHandler;

/**
 * Pairs a key type with one handler. Both fields are final.
 */
public final class TypeHandlerBinding {
    public final Class keyType;
    public final TypeHandler handler;

    public TypeHandlerBinding(Class keyType, TypeHandler handler) {
        this.keyType = keyType;
        this.handler = handler;
    }
}
