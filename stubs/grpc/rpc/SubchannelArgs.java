/* Stand-in for gRPC's name-resolution and channel pieces (not used by the app): plain holders for app/misc/VariantHolder. */
package rpc;

import java.util.List;

/** What a subchannel is created with: its addresses, attributes and custom options. */
public final class SubchannelArgs {
    public final List addresses;
    public final Attributes attributes;
    public final Object[][] options;

    public SubchannelArgs(List addresses, Attributes attributes, Object[][] options) {
        this.addresses = addresses;
        this.attributes = attributes;
        this.options = options;
    }
}
