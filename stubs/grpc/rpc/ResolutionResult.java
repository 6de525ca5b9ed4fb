/* Stand-in for gRPC's name-resolution and channel pieces (not used by the app): plain holders for app/misc/VariantHolder. */
package rpc;

import java.util.List;

/** What a name resolver found: the addresses, their attributes and the service config. */
public final class ResolutionResult {
    public final List addresses;
    public final Attributes attributes;
    public final ServiceConfig serviceConfig;

    public ResolutionResult(List addresses, Attributes attributes, ServiceConfig serviceConfig) {
        this.addresses = addresses;
        this.attributes = attributes;
        this.serviceConfig = serviceConfig;
    }
}
