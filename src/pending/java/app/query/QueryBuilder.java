package app.query;

import mc.z_2;

public final class QueryBuilder extends z_2 {
    public QueryBuilder() {
        super(NamedVersion.getDefaultInstance());
    }
}
