package unnamed;

/** The collector that owns a FlowAbortException. */
public interface FlowOwner {
}
