/*
 * Exercises four roles of VariantHolder through its public methods: making an instance of a class
 * without running its constructor, writing an object as protobuf bytes through registered
 * ObjectEncoders, wrapping a Retrofit Call so callbacks are posted to an Executor, and calling a
 * named method by reflection with a return-type check. Each test builds a fresh holder with the
 * constructor overload for its role. It then compares the result with a plain reference: a field
 * left null, the bytes from ProtobufEncoder, the order of posted callbacks, and the values and
 * exceptions of Greeter.
 */
package app.misc;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.google.firebase.encoders.EncodingException;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.proto.AtProtobuf;
import com.google.firebase.encoders.proto.ProtobufEncoder;
import com.google.gson.reflect.TypeToken;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import okhttp3.Request;
import okio.Timeout;
import org.junit.Test;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** The object constructor (14), the protobuf encode, the call adapter (21) and the optional method. */
public class VariantHolderAdaptersTest {
    public static class Lesson {
        final String title;

        public Lesson(String title) {
            this.title = title.trim();
        }
    }

    public static class Greeter {
        /**
         * Has three outcomes: an empty name throws a checked IOException, "?" throws an unchecked
         * IllegalArgumentException, and any other name returns a greeting. The optional-method
         * test relies on this to show that only the checked exception is wrapped.
         */
        public String greet(String name) throws IOException {
            if (name.isEmpty()) {
                throw new IOException("no name");
            }
            if (name.equals("?")) {
                throw new IllegalArgumentException("unknown");
            }
            return "hello " + name;
        }
    }

    /**
     * A private nested subclass that inherits greet, used to show that the method is still found
     * and run through an object whose own class is not public.
     */
    private static class HiddenGreeter extends Greeter {
    }

    @Test
    public void objectConstructorAllocatesWithoutAConstructorOrExplains() {
        // The only Lesson constructor calls trim() on its argument, which can never yield null, so
        // a null title shows that construct() produced the object without running that
        // constructor.
        Lesson lesson = (Lesson) new VariantHolder(TypeToken.get(Lesson.class), Lesson.class).construct();
        assertNull(lesson.title);
        try {
            // An interface cannot be instantiated at all, so construct() fails with a
            // RuntimeException whose message starts with the interface's toString.
            new VariantHolder(TypeToken.get(Runnable.class), Runnable.class).construct();
            fail();
        } catch (RuntimeException expected) {
            assertTrue(expected.getMessage().startsWith("Unable to create instance of interface java.lang.Runnable."));
        }
    }

    @Test
    public void encodeWritesTheSameBytesAsTheProtobufEncoder() throws Exception {
        // Tags 1 and 2 become the protobuf field numbers, so each field's key byte is tag << 3
        // combined with the wire type.
        FieldDescriptor id = FieldDescriptor.builder("id").withProperty(AtProtobuf.builder().tag(1).build()).build();
        FieldDescriptor title = FieldDescriptor.builder("title").withProperty(AtProtobuf.builder().tag(2).build()).build();
        ObjectEncoder<Lesson> lessons = (lesson, context) -> context.add(id, 150).add(title, lesson.title);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        new VariantHolder(Map.of(Lesson.class, lessons), Map.of(), null, 20).encode(new Lesson("ab"), out);
        byte[] expected = ProtobufEncoder.builder().registerEncoder(Lesson.class, lessons).build().encode(new Lesson("ab"));
        // Worked bytes: the int field has key 1<<3|0 = 8, then 150 as a varint is 0x96 0x01 (low
        // seven bits 22 plus the continue bit, then 1). The string field has key 2<<3|2 = 18,
        // length 2, then 'a' and 'b'.
        assertArrayEquals(new byte[] {8, (byte) 0x96, 1, 18, 2, 'a', 'b'}, out.toByteArray());
        assertArrayEquals(expected, out.toByteArray());
        try {
            // Encoders are found by the object's own class, so one registered for Object does not
            // cover Lesson and encode throws EncodingException.
            new VariantHolder(Map.of(Object.class, lessons), Map.of(), null, 20).encode(new Lesson("ab"), out);
            fail();
        } catch (EncodingException e) {
            assertEquals("No encoder for " + Lesson.class, e.getMessage());
        }
    }

    /** A call that answers at once, or not at all once cancelled. */
    static final class AnsweringCall implements Call<String> {
        /**
         * Set by cancel() and read back by isCanceled(). enqueue ignores it and answers ok anyway,
         * so any "Canceled" result has to come from the adapter.
         */
        boolean canceled;

        @Override
        public void enqueue(Callback<String> callback) {
            callback.onResponse(this, Response.success("ok"));
        }

        @Override
        public Response<String> execute() {
            return Response.success("ok");
        }

        @Override
        public boolean isExecuted() {
            return false;
        }

        @Override
        public void cancel() {
            canceled = true;
        }

        @Override
        public boolean isCanceled() {
            return canceled;
        }

        @Override
        public Call<String> clone() {
            return new AnsweringCall();
        }

        @Override
        public Request request() {
            return null;
        }

        @Override
        public Timeout timeout() {
            return Timeout.NONE;
        }
    }

    @Test
    public void callAdapterHandsCallbacksToTheExecutorAndReportsCancelledCalls() throws Exception {
        List<Runnable> posted = new ArrayList<>();
        // Runnables are collected instead of run, so the test decides when each posted callback is
        // delivered.
        Executor executor = posted::add;
        AnsweringCall call = new AnsweringCall();
        VariantHolder adapter = new VariantHolder((retrofit2.CallAdapter.Factory) null, String.class, executor);
        assertSame(String.class, adapter.responseType());
        Call<String> adapted = (Call<String>) adapter.adapt(call);
        List<String> results = new ArrayList<>();
        Callback<String> callback = new Callback<String>() {
            @Override
            public void onResponse(Call<String> c, Response<String> response) {
                results.add(response.body());
            }

            @Override
            public void onFailure(Call<String> c, Throwable t) {
                results.add(t.getMessage());
            }
        };
        adapted.enqueue(callback);
        // Nothing reaches the callback until the posted Runnable runs, which shows that delivery
        // goes through the executor.
        assertTrue(results.isEmpty());
        posted.remove(0).run();
        // After cancel the delegate still answers ok, yet the callback receives onFailure with the
        // message "Canceled" instead of the body.
        adapted.cancel();
        adapted.enqueue(callback);
        posted.remove(0).run();
        assertEquals(List.of("ok", "Canceled"), results);
        // With a null executor, adapt hands back the very same Call object, unwrapped.
        assertSame(call, new VariantHolder((retrofit2.CallAdapter.Factory) null, String.class, null).adapt(call));
    }

    @Test
    public void optionalMethodsAreFoundOnPublicClassesAndCheckedForTheirReturnType() throws Exception {
        // Looks up greet(String) and requires String as its return type.
        VariantHolder greet = new VariantHolder(String.class, "greet", new Class[] {String.class}, 11);
        assertEquals("hello ann", greet.invokeOptional(new HiddenGreeter(), "ann"));
        assertEquals("hello bo", greet.invokeWrapped(new Greeter(), "bo"));
        // invokeOptional returns null when the target has no such method.
        assertNull(greet.invokeOptional("not a greeter", "ann"));
        // It also returns null when the method exists but its return type is not the required one.
        assertNull(new VariantHolder(Integer.class, "greet", new Class[] {String.class}, 11)
                .invokeOptional(new Greeter(), "ann"));
        try {
            // invokeMethod throws an AssertionError naming the method and the target object, where
            // invokeOptional would return null.
            greet.invokeMethod("not a greeter", "ann");
            fail();
        } catch (AssertionError expected) {
            assertEquals("Method greet not supported for object not a greeter", expected.getMessage());
        }
        try {
            // A checked exception thrown by the method comes out of invokeWrapped as an
            // AssertionError whose cause carries the original message.
            greet.invokeWrapped(new Greeter(), "");
            fail();
        } catch (AssertionError expected) {
            assertEquals("no name", expected.getCause().getMessage());
        }
        try {
            // An unchecked exception from the called method passes through invokeOptional
            // unwrapped.
            greet.invokeOptional(new Greeter(), "?");
            fail();
        } catch (IllegalArgumentException expected) {
            assertEquals("unknown", expected.getMessage());
        }
    }
}
