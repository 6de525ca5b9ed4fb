/*
 * Builder for QueryResponseData messages, started from that type's shared default instance.
 */
package app.query;

import com.google.protobuf.GeneratedMessageLite;

public final class QueryResponse extends GeneratedMessageLite.Builder {
    public QueryResponse() {
        super(QueryResponseData.getDefaultInstance());
    }
}
