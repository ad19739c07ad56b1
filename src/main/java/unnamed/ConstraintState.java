package unnamed;

/** A work's constraints state; only MetConstraintState counts as met. */
public class ConstraintState {
}
