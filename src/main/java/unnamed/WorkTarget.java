/*
 * Marker type of the target that SuspendHost.process receives; it declares no methods.
 */
package unnamed;

public interface WorkTarget {
}
