package events;

import records.ListenerRegistry;

/** Something that listeners can register with. */
public class EventSource {
    public final ListenerRegistry listeners = new ListenerRegistry();
}
