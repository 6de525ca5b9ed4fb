package graph;

/** Stand-in for the Facebook SDK's request error: a code, a type and a message. */
public final class RequestError {
    public final int code;
    public final String type;
    public final String message;

    public RequestError(int code, String type, String message) {
        this.code = code;
        this.type = type;
        this.message = message;
    }
}
