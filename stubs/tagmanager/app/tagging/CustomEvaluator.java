// Stand-in for the tag manager's custom evaluator interface (not served).
package app.tagging;

import java.util.Map;

public interface CustomEvaluator {
    Object evaluate(String name, Map parameters);
}
