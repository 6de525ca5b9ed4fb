package work.constraints;

/**
 * Stand-in for WorkManager 2.7's callback of a constraint controller. The controller hands its met and
 * not-met lists to a conditions.WorkConstraintsTracker, the one implementation.
 */
public interface ConstraintListener {
}
