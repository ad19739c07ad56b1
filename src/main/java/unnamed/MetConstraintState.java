package unnamed;

/** All constraints are met. */
public final class MetConstraintState extends ConstraintState {
}
