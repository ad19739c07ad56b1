package unnamed;

/** Stand-in for the Flutter engine's activity callbacks; nothing is called on it. */
public interface ActivityCallbacks {
}
