package app.query;

import mc.z_2;

public final class QueryStatus extends z_2 {
    public QueryStatus() {
        super(QueryStatusData.getDefaultInstance());
    }
}
