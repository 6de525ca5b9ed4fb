/*
 * Builder for QueryRequestData messages, seeded from that type's default instance.
 */
package app.query;

import com.google.protobuf.GeneratedMessageLite;

public final class QueryRequest extends GeneratedMessageLite.Builder {
    public QueryRequest() {
        super(QueryRequestData.getDefaultInstance());
    }
}
