/*
 * Round-trip tests for the generated protobuf-lite classes. Messages are parsed from hand-built
 * wire bytes, written back, compared byte for byte and rebuilt through their builders. bytes()
 * turns int literals into a byte array, so values above 0x7F need no casts. parse() goes through a
 * type's default instance and its parser.
 */
package app.query;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import app.media.ConfigMessage;
import app.media.ConfigWrapper;
import app.media.Defaults;
import app.media.FieldMap;
import app.media.TargetCount;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;
import com.google.protobuf.Timestamp;
import java.util.Map;
import org.junit.Test;

/** The protobuf-lite messages of app/media and app/query: built, written and parsed. */
public class ProtoMessagesTest {
    private static byte[] bytes(int... values) {
        byte[] out = new byte[values.length];
        for (int i = 0; i < values.length; i++) {
            out[i] = (byte) values[i];
        }
        return out;
    }

    private static MessageLite parse(MessageLite defaultInstance, byte[] data) throws InvalidProtocolBufferException {
        return (MessageLite) defaultInstance.getParserForType().parseFrom(data);
    }

    @Test
    public void targetCountParsesWritesAndBuilds() throws Exception {
        // 0x08 is field 1 as a varint with value 7, and 0x10 is field 2 as a varint with value 3.
        byte[] data = bytes(0x08, 0x07, 0x10, 0x03);
        TargetCount count = (TargetCount) parse(TargetCount.getDefaultInstance(), data);
        assertEquals(7, count.getTargetId());
        assertEquals(3, count.getCount());
        // Writing the message back gives the same four bytes, so both fields keep their numbers
        // and order.
        assertArrayEquals(data, count.toByteArray());

        MessageLite.Builder builder = TargetCount.getDefaultInstance().toBuilder();
        // The builder is a ServiceFactory, the same builder type the last test uses for several
        // messages.
        assertTrue(builder instanceof ServiceFactory);
        assertEquals(count, builder.mergeFrom(data).build());
        // defaultInstance() is a second accessor, and its count is 0, the proto3 default.
        assertEquals(0, TargetCount.defaultInstance().getCount());
    }

    @Test
    public void fieldMapKeepsItsEntries() throws Exception {
        // Two entries, each holding field 2 = "a" / "bc", which the entry message keeps as is.
        byte[] data = bytes(0x12, 0x03, 0x12, 0x01, 'a', 0x12, 0x04, 0x12, 0x02, 'b', 'c');
        FieldMap fieldMap = (FieldMap) parse(FieldMap.getDefaultInstance(), data);
        // All 11 bytes come back unchanged.
        assertArrayEquals(data, fieldMap.toByteArray());
        assertTrue(fieldMap.toBuilder() instanceof ServiceFactory);
        assertEquals(fieldMap, fieldMap.toBuilder().build());
        // An empty map writes zero bytes.
        assertEquals(0, FieldMap.getDefaultInstance().toByteArray().length);
    }

    @Test
    public void namedVersionRoundTrip() throws Exception {
        NamedVersion named = new NamedVersion();
        // The setters are static and take the message, so they change it in place.
        NamedVersion.setName(named, "q");
        NamedVersion.setVersion(named, Timestamp.newBuilder().setSeconds(5).build());
        byte[] data = named.toByteArray();
        // 0x0A 0x01 'q' is field 1 with length 1. 0x12 0x02 is field 2 with length 2, holding the
        // Timestamp's seconds field as 0x08 0x05.
        assertArrayEquals(bytes(0x0A, 0x01, 'q', 0x12, 0x02, 0x08, 0x05), data);

        NamedVersion copy = (NamedVersion) parse(NamedVersion.getDefaultInstance(), data);
        assertEquals("q", copy.getName());
        assertEquals(5, copy.getVersion().getSeconds());
        QueryBuilder builder = NamedVersion.newBuilder();
        assertEquals(copy, builder.mergeFrom(data).build());
        // An unset version reads back as Timestamp's shared default instance.
        assertSame(Timestamp.getDefaultInstance(), NamedVersion.getDefaultInstanceCopy().getVersion());
        try {
            // 0xFF can never appear in valid UTF-8, so the string field fails to parse.
            parse(NamedVersion.getDefaultInstance(), bytes(0x0A, 0x01, 0xFF));
            fail();
        } catch (InvalidProtocolBufferException expected) {
        }
    }

    @Test
    public void defaultsEntryIsAStringMapEntry() throws Exception {
        ByteString.Output out = ByteString.newOutput();
        CodedOutputStream stream = CodedOutputStream.newInstance(out);
        Defaults.defaultSettings.serializeTo(stream, 1, "key", "value");
        stream.flush();
        // Field 1's tag and length, then the entry itself.
        ByteString entry = out.toByteString().substring(2);
        Map.Entry parsed = Defaults.defaultSettings.parseEntry(entry, ExtensionRegistryLite.getEmptyRegistry());
        assertEquals("key", parsed.getKey());
        assertEquals("value", parsed.getValue());
    }

    @Test
    public void buildersYieldTheirMessages() {
        // With 5, 7 and 0, ServiceFactory yields the default instances of TargetCount, FieldMap
        // and ServiceDefaults respectively.
        assertSame(TargetCount.getDefaultInstance(), new ServiceFactory(5).getDefaultInstanceForType());
        assertSame(FieldMap.getDefaultInstance(), new ServiceFactory(7).getDefaultInstanceForType());
        assertSame(ServiceDefaults.getDefaultInstance(), new ServiceFactory(0).build().getDefaultInstanceForType());
        // Each of the other builders builds its own message type from an empty state.
        assertTrue(new ConfigWrapper().build() instanceof ConfigMessage);
        assertTrue(new QueryRequest().build() instanceof QueryRequestData);
        assertTrue(new QueryResponse().build() instanceof QueryResponseData);
        assertTrue(new QueryStatus().build() instanceof QueryStatusData);
    }
}
