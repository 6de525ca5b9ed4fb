/* Stand-in for gRPC's OkHttp channel builder (not used by the app): plain holders for app/bridge/Delegator. */
package ld;

/** A channel builder, down to how it negotiates the connection. */
public final class OkHttpChannelBuilder {
    /** TLS, or plain text. */
    public enum NegotiationType {
        TLS, PLAINTEXT
    }

    public NegotiationType o = NegotiationType.TLS;
}
