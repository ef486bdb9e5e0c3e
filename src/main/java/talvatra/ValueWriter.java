package talvatra;

public interface ValueWriter {

    /**
     * Implementations signal a rejected value with ValidationException3.
     */
    void write(final Object editable) throws ValidationException3;
}
