/*
 * Builder for ConfigMessage, seeded with that message's shared default instance.
 */
package app.media;

import com.google.protobuf.GeneratedMessageLite;

public final class ConfigWrapper extends GeneratedMessageLite.Builder {
    public ConfigWrapper() {
        super(ConfigMessage.getDefaultInstance());
    }
}
