/* Stand-in for a library class named nowhere else: app/bridge/Delegator names it without calling any member. */
package app.tagging;

/** The source handed to the task-await latch, which ignores it. */
public final class LatchSource {
}
