/* Stand-in for Firebase Analytics' measurement service (not served): its upload callback and log, for app/bridge/Delegator. */
package i9;

/** A part of the service, holding the service (E). */
public final class ServiceComponent {
    public final Object E;

    public ServiceComponent(Object service) {
        this.E = service;
    }
}
