/*
 * Tests Delegator in four roles, each set by what its constructor receives: a protobuf
 * CodedOutputStream, a Firebase JSON data encoder, a no-args Constructor, and an
 * ld.OkHttpChannelBuilder. The protobuf tests write through the shared writer into one shared byte
 * buffer, then flush and read the bytes back with CodedInputStream, checking each tag and value in
 * the order written. The other tests build their own Delegator and check what it returns or
 * throws.
 */
package app.bridge;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.json.JsonDataEncoderBuilder;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Timestamp;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.junit.Test;

/** The protobuf field writer, the JSON encoder, the no-args object constructor and the default port. */
public class DelegatorWriterTest {
    /**
     * JUnit makes a new instance for each test method, so every test starts with an empty buffer
     * and a fresh stream and writer; the writer and the reading helper both go through this one
     * buffer.
     */
    private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    private final CodedOutputStream output = CodedOutputStream.newInstance(bytes);
    private final Delegator writer = new Delegator(output);

    /**
     * CodedOutputStream keeps bytes in its own buffer until flushed, so the flush must come before
     * toByteArray or the reader would see a missing or partial encoding.
     */
    private CodedInputStream written() throws IOException {
        output.flush();
        return CodedInputStream.newInstance(bytes.toByteArray());
    }

    @Test
    public void eachScalarIsWrittenWithTheWireTypeOfItsKind() throws IOException {
        writer.writeInt32(1, -1);
        // 0xFFFFFFFF is -1 as a Java int, so the uint32 path is checked with all 32 bits set;
        // readUInt32 hands back the same int.
        writer.writeUInt32(2, 0xFFFFFFFF);
        writer.writeUInt64(3, 300L);
        // readSInt32 and readSInt64 undo ZigZag encoding, so these pass only if the writer
        // ZigZag-encodes: -2 goes on the wire as 3 and -3 as 5.
        writer.writeSInt32(4, -2);
        writer.writeSInt64(5, -3L);
        writer.writeFloat(6, 1.5f);
        writer.writeDouble(7, -2.25);
        writer.writeFixed32(8, 7);
        writer.writeFixed64(9, 8L);
        writer.writeBool(10, true);
        writer.writeBytes(11, ByteString.copyFromUtf8("ab"));
        writer.writeEnum(12, 3);
        writer.writeInt64(13, -4L);
        // The raw int and long are expected as plain varints under tags 14 and 15 (wire type 0),
        // read back as uint32 and uint64.
        writer.writeRawInt(14, 5);
        writer.writeRawLong(15, 6L);

        CodedInputStream in = written();
        // A tag is the field number shifted left three bits, ORed with the wire type: 0 for
        // varints, 1 for 64-bit fixed, 2 for length-delimited, 5 for 32-bit fixed. For example,
        // field 6 as a float reads back as 6 << 3 | 5 = 53.
        assertEquals(1 << 3, in.readTag());
        assertEquals(-1, in.readInt32());
        assertEquals(2 << 3, in.readTag());
        assertEquals(0xFFFFFFFF, in.readUInt32());
        assertEquals(3 << 3, in.readTag());
        assertEquals(300L, in.readUInt64());
        assertEquals(4 << 3, in.readTag());
        assertEquals(-2, in.readSInt32());
        assertEquals(5 << 3, in.readTag());
        assertEquals(-3L, in.readSInt64());
        assertEquals(6 << 3 | 5, in.readTag());
        assertEquals(1.5f, in.readFloat(), 0f);
        assertEquals(7 << 3 | 1, in.readTag());
        assertEquals(-2.25, in.readDouble(), 0);
        assertEquals(8 << 3 | 5, in.readTag());
        assertEquals(7, in.readFixed32());
        assertEquals(9 << 3 | 1, in.readTag());
        assertEquals(8L, in.readFixed64());
        assertEquals(10 << 3, in.readTag());
        assertTrue(in.readBool());
        assertEquals(11 << 3 | 2, in.readTag());
        assertEquals("ab", in.readBytes().toStringUtf8());
        assertEquals(12 << 3, in.readTag());
        assertEquals(3, in.readEnum());
        assertEquals(13 << 3, in.readTag());
        assertEquals(-4L, in.readInt64());
        assertEquals(14 << 3, in.readTag());
        assertEquals(5, in.readUInt32());
        assertEquals(15 << 3, in.readTag());
        assertEquals(6L, in.readUInt64());
        // isAtEnd shows that no call wrote bytes beyond its own field.
        assertTrue(in.isAtEnd());
    }

    @Test
    public void groupsGoThroughTheSchemaAndMessagesAreLengthDelimited() throws IOException {
        Timestamp time = Timestamp.newBuilder().setSeconds(5).build();
        // The lambda gets the message and a field writer and writes the seconds as field 1 inside
        // the group.
        writer.writeGroup(9, time, (message, fields) -> fields.writeInt64(1, ((Timestamp) message).getSeconds()));
        writer.writeMessage(8, time, null);
        output.flush();
        // Expected bytes: the start-group tag for field 9 (9 << 3 | 3), the lambda's field 1 as
        // tag 8 and varint 5, and the end-group tag (9 << 3 | 4). Then field 8 as length-delimited
        // (8 << 3 | 2), length 2, and the Timestamp's own encoding 8, 5, produced even though the
        // third argument was null.
        assertArrayEquals(new byte[] {9 << 3 | 3, 8, 5, 9 << 3 | 4, 8 << 3 | 2, 2, 8, 5}, bytes.toByteArray());
    }

    /** A value that the JSON encoder is taught to write. */
    static final class Room {
        final String name;
        final int seats;

        Room(String name, int seats) {
            this.name = name;
            this.seats = seats;
        }
    }

    @Test
    public void serializeToStringWritesTheObjectAsJson() {
        // The registered ObjectEncoder chooses the keys and their order; the expected JSON has no
        // spaces and keeps that order.
        ObjectEncoder<Room> encoder = (room, context) -> context.add("name", room.name).add("seats", room.seats);
        Delegator json = new Delegator(new JsonDataEncoderBuilder().registerEncoder(Room.class, encoder).build());
        assertEquals("{\"name\":\"a\",\"seats\":3}", json.serializeToString(new Room("a", 3)));
    }

    /** Classes for the object constructor: a plain one, one whose constructor throws, and an abstract one. */
    public static class Plain {
    }

    public static class Throwing {
        public Throwing() {
            throw new IllegalStateException("no");
        }
    }

    public abstract static class Abstract {
        public Abstract() {
        }
    }

    @Test
    public void constructCallsTheNoArgsConstructorAndReportsItsFailure() throws Exception {
        Delegator plain = new Delegator(Plain.class.getConstructor());
        // Two calls giving two different objects shows each construct call makes a new instance.
        assertNotSame(plain.construct(), plain.construct());
        try {
            new Delegator(Throwing.class.getConstructor()).construct();
            fail();
        } catch (RuntimeException e) {
            // The RuntimeException's cause carries the message that the Throwing constructor
            // threw.
            assertEquals("no", e.getCause().getMessage());
        }
        try {
            new Delegator(Abstract.class.getConstructor()).construct();
            fail();
        } catch (RuntimeException e) {
            // Reflection cannot instantiate an abstract class and throws InstantiationException;
            // construct wraps it with a message ending in the fixed phrase.
            assertTrue(e.getMessage().endsWith("with no args"));
            assertTrue(e.getCause() instanceof InstantiationException);
        }
    }

    @Test
    public void defaultPortFollowsTheNegotiationType() {
        // The test expects 443 with the builder as created and 80 after its o field is set to
        // PLAINTEXT on the same builder. So the result is read from the builder on each call, not
        // fixed when the Delegator was built.
        ld.OkHttpChannelBuilder builder = new ld.OkHttpChannelBuilder();
        Delegator port = new Delegator(builder);
        assertEquals(443, port.l());
        builder.o = ld.OkHttpChannelBuilder.NegotiationType.PLAINTEXT;
        assertEquals(80, port.l());
        assertSame(builder, port.delegate);
    }
}
