package androidx.window.extensions.layout;

/** Stand-in for the phone maker's window layout component; nothing is called on it. */
public interface WindowLayoutComponent {
}
