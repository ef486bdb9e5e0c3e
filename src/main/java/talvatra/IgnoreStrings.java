/*
 * Supplies the fixed user-facing texts for the ignore and edit-ignore-patterns actions through
 * static getters. Each title is built by passing the matching name getter's text to
 * DialogStrings.appendEllipsis, so a title always follows its action name.
 */
package talvatra;

public final class IgnoreStrings {
    public static final String getIgnoreTitle() {
        return DialogStrings.appendEllipsis(getIgnoreName());
    }

    public static final String getIgnoreDescription() {
        return "Mark unversioned working copy files/directories to be ignored.";
    }

    public static final String getIgnoreName() {
        return "Ignore";
    }

    /**
     * The example in parentheses is part of the displayed label, for both this and the explicit
     * variant below.
     */
    public static final String getIgnoreAsPatternText() {
        return "Ignore As Pattern (e.g. '*.obj')";
    }

    public static final String getIgnoreExplicitlyText() {
        return "Ignore Explicitely (e.g. 'Makefile')";
    }

    public static final String getIgnoreConfirmMessage() {
        return "Do you want to ignore the selected directory?";
    }

    public static final String getIgnoreButtonText() {
        return "Ignore";
    }

    public static final String getEditIgnoreTitle() {
        return DialogStrings.appendEllipsis(getEditIgnorePatternsName());
    }

    public static final String getEditIgnoreDescription() {
        // Names the Subversion svn:ignore property, so this action edits the ignore list of one
        // directory.
        return "Edit svn:ignore property for the selected directory.";
    }

    public static final String getEditIgnorePatternsName() {
        return "Edit Ignore Patterns";
    }

    public static final String getPatternLabel() {
        return "Pattern";
    }
}
