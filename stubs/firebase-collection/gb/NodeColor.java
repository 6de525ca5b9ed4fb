// Stand-in for Firebase's sorted-map node colour (not served).
package gb;

public enum NodeColor {
    RED,
    BLACK
}
