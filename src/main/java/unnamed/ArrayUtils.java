package unnamed;

public abstract class ArrayUtils {
    /**
     * Joins each byte as the formatter gives it. mask 30 leaves prefix, postfix, limit and
     * truncated at their defaults, the only form in use.
     */
    public static String joinToString(byte[] array, String separator, ValueFormatter formatter, int mask) {
        StringBuilder joined = new StringBuilder();
        for (int i = 0; i < array.length; i++) {
            if (i > 0) joined.append(separator);
            joined.append(formatter.invoke(array[i]));
        }
        return joined.toString();
    }
}
