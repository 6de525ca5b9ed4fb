/* Stand-in for gRPC's OkHttp channel builder (not used by the app): plain holders for app/bridge/Delegator. */
package kd;

/** Gives the port a channel uses when its target names none. */
public interface ChannelBuilderDefaultPortProvider {
    int l();
}
