/*
 * Plain holder of container metadata; both version numbers start at -1.
 */
package app.tagging;

public final class ContainerInfo {
    public int majorVersion;
    public int minorVersion;
    public String label;
    public String name;
    public String value;

    public ContainerInfo() {
        majorVersion = -1;
        minorVersion = -1;
    }
}
