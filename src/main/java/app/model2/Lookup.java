/*
 * Declares read access to a long count and a long total.
 */
package app.model2;

public interface Lookup {
    long getCount();
    long getTotal();
}
