package talvatra;

import javax.swing.JComponent;

/**
 * The tag browser: the branches and tags of the current project's layout.
 */
public final class ViewPanel extends OkCancelDialogPanel {
    private final LogPanel tags;

    public ViewPanel(MainFrame frame) {
        this.tags = new LogPanel(frame);
        this.title = TagBrowserStrings.getTagBrowserName();
    }

    public final JComponent buildPanel() {
        return this.tags.panel;
    }

    /**
     * The list is read from the repository when the browser is first shown.
     */
    public final void onOpen() {
        super.onOpen();
        if (this.tags.isEmpty()) {
            this.tags.showDetails();
        }
    }
}
