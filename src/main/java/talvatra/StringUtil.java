package talvatra;

/**
 * String buffer helpers.
 */
public final class StringUtil {
    /**
     * Inserts fill at index until the buffer is at least length characters long, e.g. "a1" padded
     * to 4 at 0 with '0' gives "00a1".
     */
    public static final void padBufferAt(StringBuffer buffer, int length, int index, char fill) {
        while (buffer.length() < length) {
            buffer.insert(index, fill);
        }
    }
}
