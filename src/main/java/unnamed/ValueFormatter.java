package unnamed;

/**
 * selector picks the body. 10, the only one in use, formats a byte as two lowercase hex digits.
 */
public final class ValueFormatter {
    public final int selector;

    public ValueFormatter(int selector) {
        this.selector = selector;
    }

    public final Object invoke(Object value) {
        return String.format("%02x", (Byte) value);
    }
}
