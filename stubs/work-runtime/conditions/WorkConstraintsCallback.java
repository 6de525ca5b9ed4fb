package conditions;

import java.util.List;

/**
 * Stand-in for WorkManager 2.7's WorkConstraintsCallback (the served work-runtime 2.9.1 no longer has
 * it): told which work specs have all their constraints met, and which have one that is not.
 */
public interface WorkConstraintsCallback {
    void onAllConstraintsMet(List<String> workSpecIds);

    void onAllConstraintsNotMet(List<String> workSpecIds);
}
