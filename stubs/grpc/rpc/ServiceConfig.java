/* Stand-in for gRPC's name-resolution and channel pieces (not used by the app): plain holders for app/misc/VariantHolder. */
package rpc;

/** A parsed service config. */
public final class ServiceConfig {
    public final Object config;

    public ServiceConfig(Object config) {
        this.config = config;
    }
}
