/*
 * Static getters that return fixed English titles, labels and descriptions for repository screens,
 * with the Open and Browse labels passed through DialogStrings.appendEllipsis.
 */
package talvatra;

/**
 * Fixed English texts for repository titles, labels and descriptions. The Open and Browse labels
 * get their ellipsis from DialogStrings.
 */
public final class RepositoryTexts {
    public static final String getRepositoryTitle() {
        return "Repository";
    }

    /**
     * Plain concatenation: "main" gives "Repository main", and a null title gives "Repository
     * null".
     */
    public static final String getNamedRepositoryTitle(String title) {
        return "Repository " + title;
    }

    public static final String getProfileTitle() {
        return "Profile";
    }

    public static final String getOpenRepositoryTitle() {
        return "Open Repository";
    }

    public static final String getOpenRepositoryLabel() {
        return DialogStrings.appendEllipsis("Open");
    }

    public static final String getOpenRepositoryDescription() {
        return "Open a new repository for browsing.";
    }

    public static final String getModifyTitle() {
        return "Modify";
    }

    public static final String getBrowseLabel() {
        return DialogStrings.appendEllipsis("Browse");
    }

    public static final String getBrowseDescription() {
        return "Browse a repository.";
    }

    public static final String getViewTitle() {
        return "View";
    }

    public static final String getQueryTitle() {
        return "Query";
    }
}
