package graph;

/** Stand-in for the Facebook SDK's Graph request callback. */
public interface RequestCallback {
    void onResult(GraphResponse graphResponse);
}
