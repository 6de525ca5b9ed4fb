/*
 * Builder for DefaultsMessage, seeded with that message's shared default instance as its starting
 * prototype.
 */
package app.media;

import com.google.protobuf.GeneratedMessageLite;

public final class DefaultWrapper extends GeneratedMessageLite.Builder {
    public DefaultWrapper() {
        super(DefaultsMessage.getDefaultInstance());
    }
}
