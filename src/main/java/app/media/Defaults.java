/*
 * Holds one shared map-entry prototype, built once at class load, whose key and value types are
 * both protobuf strings.
 */
package app.media;

import com.google.protobuf.MapEntryLite;
import com.google.protobuf.WireFormat;

public abstract class Defaults {
    public static final MapEntryLite defaultSettings;

    static {
        WireFormat.FieldType fieldType = WireFormat.FieldType.STRING;
        defaultSettings = MapEntryLite.newDefaultInstance(fieldType, "", fieldType, "");
    }
}
