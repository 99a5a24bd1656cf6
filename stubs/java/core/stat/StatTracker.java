// Stand-in for the stat service's tracker (core.stat), written for this app; not the SDK's code.
package core.stat;

/**
 * Held by the base activities; the stand-in keeps no state (page and event logging is done by
 * com.xckj.stat.sdk's StatAgent and PageStat).
 */
public class StatTracker {
}
