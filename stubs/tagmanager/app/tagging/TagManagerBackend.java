// Stand-in for the tag manager's backend (not served): the loaded container runtimes by id.
package app.tagging;

import java.util.LinkedHashMap;
import java.util.Map;

public final class TagManagerBackend {
    public final Map<String, ContainerRuntime> containers = new LinkedHashMap<>();
}
