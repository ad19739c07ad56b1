package unnamed;

/** Stand-in for the Flutter engine's JNI: it keeps the software rendering flag. */
public final class FlutterJNI {
    public boolean softwareRendering;

    public boolean getIsSoftwareRenderingEnabled() {
        return softwareRendering;
    }
}
