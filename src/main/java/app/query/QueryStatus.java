/*
 * Builder for QueryStatusData messages, seeded from that type's default instance.
 */
package app.query;

import com.google.protobuf.GeneratedMessageLite;

public final class QueryStatus extends GeneratedMessageLite.Builder {
    public QueryStatus() {
        super(QueryStatusData.getDefaultInstance());
    }
}
