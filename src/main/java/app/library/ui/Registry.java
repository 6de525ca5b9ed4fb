/*
 * Holds one eagerly created static instance and a shared static list.
 */
package app.library.ui;

import java.util.ArrayList;

public final class Registry {
    public static final Registry instance = new Registry();
    public static final ArrayList entries = new ArrayList();
}
