package unnamed;

/** Stand-in for the Flutter engine's activity helper; nothing is called on it. */
public interface ActivityHelper {
}
