/*
 * Builds the library's ProtobufDataEncoderContext by reflection once, in the constructor, then
 * passes each overridden ObjectEncoderContext call straight to it with the same arguments and
 * returns that call's result.
 */
package proto;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Constructor;
import java.util.Map;

/**
 * Writes an object's fields to a stream in protobuf's wire format, each field numbered by its
 * descriptor's @Protobuf tag; nested objects go through the encoders registered for their class.
 * The writing is firebase-encoders-proto's own context, which that library keeps package-private.
 */
public final class EncoderContext implements ObjectEncoderContext {
    /**
     * The library's context that does all the writing; set only in the constructor.
     */
    private final ObjectEncoderContext writer;

    /**
     * The stream, both encoder maps and the fallback encoder go to the inner constructor as they
     * are, in this order.
     */
    public EncoderContext(OutputStream output, Map objectEncoders, Map valueEncoders, ObjectEncoder fallbackEncoder) {
        try {
            // The constructor is looked up by its exact parameter types, so a renamed class or
            // changed signature surfaces as a ReflectiveOperationException.
            Constructor<?> constructor = Class.forName("com.google.firebase.encoders.proto.ProtobufDataEncoderContext")
                    .getDeclaredConstructor(OutputStream.class, Map.class, Map.class, ObjectEncoder.class);
            // The class is package-private, so without this newInstance throws
            // IllegalAccessException.
            constructor.setAccessible(true);
            writer = (ObjectEncoderContext) constructor.newInstance(output, objectEncoders, valueEncoders,
                    fallbackEncoder);
        } catch (ReflectiveOperationException e) {
            // Each reflective failure, including an exception thrown inside the inner constructor,
            // becomes an unchecked IllegalStateException, so no wrapper is ever built without a
            // writer.
            throw new IllegalStateException("firebase-encoders-proto is missing", e);
        }
    }

    @Override
    public ObjectEncoderContext add(String name, Object obj) throws IOException {
        return writer.add(name, obj);
    }

    @Override
    public ObjectEncoderContext add(String name, double value) throws IOException {
        return writer.add(name, value);
    }

    @Override
    public ObjectEncoderContext add(String name, int value) throws IOException {
        return writer.add(name, value);
    }

    @Override
    public ObjectEncoderContext add(String name, long value) throws IOException {
        return writer.add(name, value);
    }

    @Override
    public ObjectEncoderContext add(String name, boolean value) throws IOException {
        return writer.add(name, value);
    }

    @Override
    public ObjectEncoderContext add(FieldDescriptor field, Object obj) throws IOException {
        return writer.add(field, obj);
    }

    @Override
    public ObjectEncoderContext add(FieldDescriptor field, float value) throws IOException {
        return writer.add(field, value);
    }

    @Override
    public ObjectEncoderContext add(FieldDescriptor field, double value) throws IOException {
        return writer.add(field, value);
    }

    @Override
    public ObjectEncoderContext add(FieldDescriptor field, int value) throws IOException {
        return writer.add(field, value);
    }

    @Override
    public ObjectEncoderContext add(FieldDescriptor field, long value) throws IOException {
        return writer.add(field, value);
    }

    @Override
    public ObjectEncoderContext add(FieldDescriptor field, boolean value) throws IOException {
        return writer.add(field, value);
    }

    @Override
    public ObjectEncoderContext inline(Object value) throws IOException {
        return writer.inline(value);
    }

    @Override
    public ObjectEncoderContext nested(String name) throws IOException {
        // Returns the inner context's result, not this wrapper, so calls made on the returned
        // object go to the library's context directly and bypass EncoderContext.
        return writer.nested(name);
    }

    @Override
    public ObjectEncoderContext nested(FieldDescriptor field) throws IOException {
        return writer.nested(field);
    }
}
