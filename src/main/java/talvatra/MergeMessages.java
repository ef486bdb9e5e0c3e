/*
 * Fixed English texts for the merge dialogs; the title and the merge-from-URL text gain an
 * ellipsis through DialogStrings.appendEllipsis.
 */
package talvatra;

public final class MergeMessages {
    public static String getMergeTitle() {
        return DialogStrings.appendEllipsis("Merge");
    }

    public static String getMergeDescription() {
        return "Merge changes from the trunk, a tag or a branch.";
    }

    public static String getMergeLabel() {
        return "Merge";
    }

    public static String getRecurseLabel() {
        return "Recurse into subdirectories";
    }

    public static String getMergeFromLabel() {
        return "Merge From";
    }

    public static String getLocationLabel() {
        return "Location";
    }

    public static String getFromRevisionLabel() {
        return "From Revision";
    }

    public static String getToRevisionLabel() {
        return "To Revision";
    }

    public static String getIgnoreAncestryLabel() {
        return "Ignore ancestry";
    }

    /**
     * Built from getMergeFromUrl so both return the same words, apart from the ellipsis.
     */
    public static String getLocalizedMergeFromUrl() {
        return DialogStrings.appendEllipsis(getMergeFromUrl());
    }

    public static String getMergeFromUrlDescription() {
        return "Merge differences from repository into current project.";
    }

    public static String getMergeFromUrl() {
        return "Merge from URL";
    }

    /**
     * Text for equal from and to revisions, which would give an empty merge.
     */
    public static String getNoDifferenceMessage() {
        return "Please specify different revisions, otherwise the merge result will be empty.";
    }
}
