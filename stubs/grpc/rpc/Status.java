/* Stand-in for gRPC's name-resolution and channel pieces (not used by the app): plain holders for app/misc/VariantHolder. */
package rpc;

/** The outcome of a call: a code (0 is OK) and an optional description. */
public final class Status {
    public final int code;
    public final String description;

    public Status(int code, String description) {
        this.code = code;
        this.description = description;
    }
}
