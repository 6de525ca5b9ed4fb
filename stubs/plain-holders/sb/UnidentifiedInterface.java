/* Stand-in for a library class named nowhere else: app/bridge/Delegator names it without calling any member. */
package sb;

public interface UnidentifiedInterface {
}
