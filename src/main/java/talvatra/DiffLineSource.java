package talvatra;

/**
 * This line source describes a change line in the diff view model.
 *
 */
public final class DiffLineSource extends RowSource {

    private final int index;

    /**
     * The arrays are stored as passed and the getters return them directly. Changes made by a
     * caller are therefore visible here.
     */
    private final int[] leftIndexes;

    private final int[] rightIndexes;

    /**
     * Creates a new <code>DiffLineSource</code> instance.
     *
     * @param index        the index of this diff block within the text
     * @param leftIndexes  the line indexes on the left panel
     * @param rightIndexes the line indexes on the right panel
     * @param settings     the settings for the view
     */
    public DiffLineSource(int index, int[] leftIndexes, int[] rightIndexes, ThrowingTask settings) {
        super(settings);

        this.index = index;
        this.leftIndexes = leftIndexes;
        this.rightIndexes = rightIndexes;
    }

    /**
     * {@inheritDoc}
     */
    public final int getIndex() {
        return this.index;
    }

    /**
     * Returns the indexes of the corresponding lines on the left panel.
     *
     * @return the indexes of the corresponding lines on the left panel
     */
    public final int[] getLeftIndexes() {
        return this.leftIndexes;
    }

    /**
     * Returns the indexes of the corresponding lines on the right panel.
     *
     * @return the indexes of the corresponding lines on the right panel
     */
    public final int[] getRightIndexes() {
        return this.rightIndexes;
    }

    /**
     * {@inheritDoc}
     */
    public final int getLeftCount() {
        return this.leftIndexes.length;
    }

    /**
     * {@inheritDoc}
     */
    public final int getRightCount() {
        return this.rightIndexes.length;
    }

    /**
     * {@inheritDoc}
     */
    public final boolean matches(int leftCount, int rightCount) throws PlaceholderPanel {
        // Cancellation is checked on every comparison, so a long diff can stop between lines.
        checkCancelled();

        // Lines match when both panels refer to the same index. For example, left {3, 4} and right
        // {4, 5} give matches(1, 0) true. Arguments must lie below getLeftCount and getRightCount.
        if (this.leftIndexes[leftCount] == this.rightIndexes[rightCount]) {
            return true;
        }
        else {
            return false;
        }
    }
}
