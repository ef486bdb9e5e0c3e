package talvatra;

/**
 * Texts of the change report action.
 *
 */
public final class ChangeReportTexts {

    /**
     * Return the label for this action.
     *
     * @return the label for this action
     */
    public static final String getTitle() {
        // Both texts are fixed literals. Changing the wording means editing this class.
        return "Change Report";
    }

    /**
     * Return the description.
     *
     * @return the description for this action.
     */
    public static final String getDescription() {
        return "Show change report for local changes.";
    }
}
