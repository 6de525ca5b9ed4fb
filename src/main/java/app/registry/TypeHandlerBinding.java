/*
 * Pairs a class with a Glide Encoder; both final fields are fixed at construction.
 */
package app.registry;

import com.bumptech.glide.load.Encoder;

public final class TypeHandlerBinding {
    public final Class keyType;
    public final Encoder handler;

    public TypeHandlerBinding(Class keyType, Encoder handler) {
        this.keyType = keyType;
        this.handler = handler;
    }
}
