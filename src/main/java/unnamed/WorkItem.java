package unnamed;

/** The work whose constraints are tracked. */
public final class WorkItem {
    public final String id;

    public WorkItem(String id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return "{WorkItem: " + id + "}";
    }
}
