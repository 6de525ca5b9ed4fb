/* Stand-in for a class of the R8-merged build named nowhere else: app/bridge/Delegator names it without calling any member. */
package app.tagging;

/** The source handed to the task-await latch, which ignores it. */
public final class LatchSource {
}
