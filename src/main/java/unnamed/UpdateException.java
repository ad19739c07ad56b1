package unnamed;

/** Unchecked, so downloadApk's catch of IOException does not rewrap it. */
public final class UpdateException extends RuntimeException {
    public UpdateException(String message) {
        super(message);
    }
}
