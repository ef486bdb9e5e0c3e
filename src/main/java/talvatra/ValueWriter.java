package talvatra;

public interface ValueWriter {

    /**
     * Implementations signal a rejected value with InvalidInputException.
     */
    void write(final Object editable) throws InvalidInputException;
}
