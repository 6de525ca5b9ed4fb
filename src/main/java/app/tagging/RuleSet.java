/*
 * Read-only views of a rule list and a macro map, wrapped as unmodifiable at construction.
 * toString prints both, and containerId stays reassignable.
 */
package app.tagging;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class RuleSet {

    public String containerId;
    public final Map macros;
    public final List rules;

    public RuleSet(List list, Map map, String str) {
        this.rules = Collections.unmodifiableList(list);
        this.macros = Collections.unmodifiableMap(map);
        this.containerId = str;
    }

    @Override
    public final String toString() {
        return "Rules: " + this.rules + "\n  Macros: " + String.valueOf(this.macros);
    }
}
