/*
 * Read-only confirmation form for checkout settings. It holds five compact labels, for the
 * repository profile, checkout path, revision, local directory and project, below a review note.
 * The panel is built once in the constructor. Each setter writes to one label and can be called in
 * any order before or after the panel is shown. The title comes from CheckoutStrings and is passed
 * to NamedAction.
 */
package talvatra;

import java.io.File;

import javax.swing.JComponent;

public final class ProjectInfoPanel extends NamedAction {

    private final JComponent panel;
    private final LabelComponent repositoryField = LabelComponent.createCompact(CheckoutStrings.getRepositoryProfileLabel());
    private final LabelComponent urlField = LabelComponent.createCompact(CheckoutStrings.getCheckoutPathLabel());
    private final LabelComponent revisionField = LabelComponent.createCompact(CheckoutStrings.getRevisionLabel());
    private final LabelComponent pathField = LabelComponent.createCompact(CheckoutStrings.getDirectoryLabel());
    private final LabelComponent projectField = LabelComponent.createCompact(CheckoutStrings.getProductName());

    public ProjectInfoPanel() {
        super(CheckoutStrings.getConfirmationTitle());
        // The label fields are initialized before the constructor body runs, so they already exist
        // when buildPanel places them.
        panel = buildPanel();
    }

    public final JComponent getComponent() {
        return panel;
    }

    public final void setRepository(final RepositoryProfile profile) {
        repositoryField.setText(profile.getName());
    }

    public final void setUrlAndRevision(final RepositoryPath repositoryFile, final Long revision) {
        urlField.setText(repositoryFile.path);
        // A null revision is shown as "HEAD", and any other value as its decimal digits; for
        // example, 1234L shows as "1234".
        revisionField.setText(revision != null ? String.valueOf(revision) : "HEAD");
    }

    public final void setPath(final File localDirectory) {
        // The absolute path is shown, so a relative File is resolved against the working directory
        // first.
        pathField.setText(localDirectory.getAbsolutePath());
    }

    public final void setProject(final String projectName) {
        // A null project name shows the placeholder "<No Project>" instead of leaving the label
        // blank.
        projectField.setText(projectName != null ? projectName : "<No Project>");
    }

    private JComponent buildPanel() {
        final FormPanelBuilder form = new FormPanelBuilder();
        // All fourteen layout calls run before any component is added. The note then goes at
        // position 0, and the editors at 2, 4, 6, 8 and 10.
        form.addRowLeftStretched();
        form.addRowLeftStretched3();
        form.addRowRightStretched();
        form.addRowLeft();
        form.addRowLeft(10);
        form.addRowLeft();
        form.addRowLeft2();
        form.addRowLeft();
        form.addRowLeft2();
        form.addRowLeft();
        form.addRowLeft2();
        form.addRowLeft();
        form.addRowLeft2();
        form.addRowLeft();
        form.addComponent(new NoteTextArea(CheckoutStrings.getReviewMessage()), 0, 0, 1, 3);
        form.addEditor(repositoryField, 2, 0);
        form.addEditor(urlField, 4, 0);
        form.addEditor(revisionField, 6, 0);
        form.addEditor(pathField, 8, 0);
        form.addEditor(projectField, 10, 0);
        return form.panel;
    }
}
