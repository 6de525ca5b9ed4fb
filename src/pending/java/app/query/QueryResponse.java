package app.query;

import mc.z_2;

public final class QueryResponse extends z_2 {
    public QueryResponse() {
        super(QueryResponseData.getDefaultInstance());
    }
}
