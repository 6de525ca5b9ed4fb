package records;

import java.util.ArrayList;
import java.util.List;

/** The listeners registered with an event source, in the order they were added. */
public final class ListenerRegistry {
    public final List<Object> listeners = new ArrayList<>();

    public void add(Object listener) {
        listeners.add(listener);
    }
}
