package unnamed;

/** Stand-in for the Flutter engine's view renderer: it only leads to the engine. */
public final class ViewRenderer {
    public final FlutterEngine engine = new FlutterEngine();
}
