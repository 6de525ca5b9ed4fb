/* Stand-in for a class of the R8-merged build named nowhere else: app/bridge/Delegator names it without calling any member. */
package sb;

public interface UnidentifiedInterface {
}
