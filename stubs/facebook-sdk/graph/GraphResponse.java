package graph;

import org.json.JSONObject;

/** Stand-in for the Facebook SDK's Graph response: the JSON body, or the error. */
public final class GraphResponse {
    public final JSONObject body;
    public final RequestError error;

    public GraphResponse(JSONObject body, RequestError error) {
        this.body = body;
        this.error = error;
    }
}
