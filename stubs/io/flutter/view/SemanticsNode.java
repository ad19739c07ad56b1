package io.flutter.view;

/** Stand-in for a node of the Flutter engine's semantics tree. */
public final class SemanticsNode {
    public final int semanticsId;

    public SemanticsNode(int semanticsId) {
        this.semanticsId = semanticsId;
    }
}
