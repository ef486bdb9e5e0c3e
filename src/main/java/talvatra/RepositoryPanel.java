/*
 * Builds a dialog that asks for an SVN repository URL. buildPanel lays out a hint note above the
 * URL editor. validate turns the entered text into a RepositoryProfile through ConnectionFactory,
 * using the given PasswordStore, and stores it in repository. Any problem raises
 * InvalidInputException bound to the URL field, so the dialog can point at it.
 */
package talvatra;

import javax.swing.JComponent;

import org.tmatesoft.svn.core.SVNException;

/**
 * Panel for entering an arbitrary SVN repository URL.
 *
 */
public final class RepositoryPanel extends Dialog {
    private final TextFieldEditor urlField;
    private final PasswordStore profile;

    /**
     * Stays null until a call to validate completes without throwing.
     */
    public RepositoryProfile repository;

    /**
     * Dialog for a typed SVN URL; after a successful validate() the result is in repository.
     */
    public RepositoryPanel(final PasswordStore profile) {
        super(InputFailureHandler.getInstance());

        this.profile = profile;

        this.urlField = new TextFieldEditor(RepositoryProfileStrings.getRepositoryUrlLabel());
        this.urlField.setColumnCount(40);

        this.title = RepositoryProfileStrings.getEnterSvnUrlLabel();
    }

    public final JComponent buildPanel() {
        FormPanelBuilder panel = new FormPanelBuilder();

        // The row layout is declared first; the note and the editor are then placed into those
        // rows by index.
        panel.addRowLeftStretched();
        panel.addRowLeftStretched3();
        panel.addRowRightStretched();
        panel.addRowLeft();
        panel.addRowLeft2();
        panel.addRowLeft();
        panel.addComponent(new NoteTextArea(RepositoryProfileStrings.getRepositoryUrlHint()), 0, 0, 1, 3);

        panel.addEditor(urlField, 2, 0);

        return panel.panel;
    }

    public final void validate() throws InvalidInputException {
        this.repository = openRepository();
    }

    private RepositoryProfile openRepository() throws InvalidInputException {
        String url = this.urlField.getNonEmptyText();

        // An empty or blank field counts as missing.
        if (url == null) {
            throw new InvalidInputException(this.urlField, RepositoryProfileStrings.getRepositoryUrlRequiredMessage());
        }

        RepositoryProfile connection;
        
        try {
            connection = ConnectionFactory.createFromUrl(profile, url);

        } catch (SVNException ex) {
            throw new InvalidInputException(this.urlField, SvnErrorFormatter.getErrorMessage(ex));
        }

        // A null profile from the factory is reported as an invalid URL instead of being stored.
        if (connection == null) {
            throw new InvalidInputException(this.urlField, RepositoryProfileStrings.getInvalidRepositoryUrlMessage());
        }

        return connection;
    }
}
