/* Stand-in for Firebase Analytics' measurement service (not served): its upload callback and log, for app/bridge/Delegator. */
package i9;

/** A part of the service, holding the service (E). */
public final class f3_2 {
    public final Object E;

    public f3_2(Object service) {
        this.E = service;
    }
}
