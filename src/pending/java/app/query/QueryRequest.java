package app.query;

import mc.z_2;

public final class QueryRequest extends z_2 {
    public QueryRequest() {
        super(QueryRequestData.getDefaultInstance());
    }
}
