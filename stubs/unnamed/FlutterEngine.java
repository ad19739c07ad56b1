package unnamed;

/** Stand-in for the Flutter engine: it only leads to its JNI. */
public final class FlutterEngine {
    public final FlutterJNI jni = new FlutterJNI();
}
