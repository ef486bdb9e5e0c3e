/*
 * Dialog step that shows a LogPanel and will not go on until a tag or branch is picked. The
 * constructor adds the dialog's own action to the panel and labels it. onOpen shows the panel's
 * details when it is empty, validate rejects an empty selection, and getSelectedTag reads the
 * choice after validation.
 */
package talvatra;

import javax.swing.JComponent;

public final class TagChooserStep extends Dialog {
    private final LogPanel selector;

    public TagChooserStep(LogPanel selector) {
        super(new InputFailureHandler());
        Preconditions.checkNotNull(selector);
        this.selector = selector;
        this.selector.addAction(this.getAction());
        this.getAction().setName(TagBrowserStrings.getSelectLabel());
        this.title = TagBrowserStrings.getTagBrowserName();
    }

    public final JComponent buildPanel() {
        return this.selector.panel;
    }

    public final void onOpen() {
        super.onOpen();
        if(this.selector.isEmpty()) {
            this.selector.showDetails();
        }

    }

    public final void validate() throws InvalidInputException {
        if(this.selector.getSelected() == null) {
            throw new InvalidInputException(this.selector.panel, "Please select a tag/branch");
        }
    }

    public final RemoteEntry getSelectedTag() {
        return this.selector.getSelected();
    }
}
