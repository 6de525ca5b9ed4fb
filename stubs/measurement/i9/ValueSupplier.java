// Stand-in for the measurement SDK's value supplier (not served): b supplies the value.
package i9;

public interface ValueSupplier {
    Object b();
}
