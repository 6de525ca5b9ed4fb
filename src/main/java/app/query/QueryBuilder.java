/*
 * Builder for NamedVersion messages, seeded from NamedVersion's shared default instance.
 */
package app.query;

import com.google.protobuf.GeneratedMessageLite;

public final class QueryBuilder extends GeneratedMessageLite.Builder {
    public QueryBuilder() {
        super(NamedVersion.getDefaultInstance());
    }
}
