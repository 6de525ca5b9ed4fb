/* Stand-in for gRPC's name-resolution and channel pieces (not used by the app): plain holders for app/misc/VariantHolder. */
package rpc;

/** What a config selector hands on with a status to intercept the call. */
public interface StatusDetails {
}
