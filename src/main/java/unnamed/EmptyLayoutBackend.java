package unnamed;

/** Window layout where the extensions' level is too low: it reports nothing. */
public final class EmptyLayoutBackend {
}
