/*
 * Supplies fixed English texts for two patch dialogs: one creating a patch from working-copy
 * changes and one comparing two repository locations. The numbered labels name the two sides of
 * the location comparison, and the menu labels are derived from the titles.
 */
package talvatra;

/**
 * Texts for creating patches.
 */
public final class PatchStrings {
    public static final String getCreatePatchLabel() {
        // Built from the title with an ellipsis appended by DialogStrings, so renaming the title
        // also changes this label.
        return DialogStrings.appendEllipsis(getCreatePatchTitle());
    }

    public static final String getCreatePatchDescription() {
        return "Creates a file containing the changes in the working copy.";
    }

    public static final String getCreatePatchUrlsLabel() {
        // Same derivation for the location variant, based on getCreatePatchUrlsTitle.
        return DialogStrings.appendEllipsis(getCreatePatchUrlsTitle());
    }

    public static final String getCreatePatchUrlsDescription() {
        return "Creates a file containing the changes between two repository locations.";
    }

    public static final String getCreatePatchTitle() {
        return "Create Patch";
    }

    public static final String getRecurseLabel() {
        return "Recurse into subdirectories";
    }

    public static final String getIgnoreAncestryLabel() {
        return "Ignore ancestry";
    }

    /**
     * Labels ending in 1 and 2 pair up: profile, path and revision for the first and for the
     * second location.
     */
    public static final String getProfile1Label() {
        return "Profile 1";
    }

    public static final String getPath1Label() {
        return "Path 1";
    }

    public static final String getRevision1Label() {
        return "Revision 1";
    }

    public static final String getProfile2Label() {
        return "Profile 2";
    }

    public static final String getPath2Label() {
        return "Path 2";
    }

    public static final String getRevision2Label() {
        return "Revision 2";
    }

    public static final String getOutputFileLabel() {
        return "Output File";
    }

    public static final String getCreatePatchUrlsTitle() {
        return "Create Patch between URLs";
    }
}
