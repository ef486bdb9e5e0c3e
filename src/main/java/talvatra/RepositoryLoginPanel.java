/*
 * Dialog panel for creating or editing a repository profile: protocol, server, path, port, proxy
 * option, credentials, profile name and an optional connection check. onAccept validates the form
 * through buildRepository and rejects duplicates through the RepositoryChecker. It then finishes
 * either at once or after a connection check run through the OperationExecutor. showRepository
 * fills the form from an existing profile and remembers it, so saving an unchanged profile is not
 * reported as its own duplicate; the help action fills the form the same way from a
 * RepositoryPanel dialog.
 */
package talvatra;

import javax.swing.JButton;
import javax.swing.JComponent;

import org.tmatesoft.svn.core.SVNException;
import org.tmatesoft.svn.core.auth.ISVNAuthenticationManager;

public final class RepositoryLoginPanel extends OkCancelDialogPanel implements ColorChooser {
    /**
     * Runs the connection check handed to it in onAccept.
     */
    private final OperationExecutor jobRunner;
    /**
     * Provides the duplicate check used in onAccept.
     */
    private final RepositoryChecker sessionOpener;

    private final TextFieldEditor hostField;
    private final TextFieldEditor pathField;
    private final RevisionChoicePanel portField;

    /**
     * Bound to the profile's useProxy flag; onSelectionChanged enables it only for http and https.
     */
    private final LabeledInput keepAliveCheck;

    private final TextSettingsHelper credentialsPanel;

    private final RadioGroupBuilder schemeGroup;
    private final RadioButtonItem httpButton;
    private final RadioButtonItem httpsButton;
    private final RadioButtonItem svnButton;
    private final RadioButtonItem svnSshButton;

    /**
     * Carries the profile name: showRepository sets it from profileName, and buildRepository reads
     * it back into profileName. It is also passed to the duplicate check.
     */
    private final UrlChoicePanel proxyPanel;

    /**
     * Selected by default; when selected, onAccept() verifies the connection before finishing.
     */
    private final LabeledInput compressionCheck;
    /**
     * Its context field is passed to every profile constructor and to the help dialog.
     */
    private final ProfileRegistry context;
    /**
     * Used only for the connection check's ClientFactory; unlike the other arguments, it may be
     * null as far as this constructor goes.
     */
    private final ISVNAuthenticationManager authManager;

    /**
     * Set by onAccept(); getRepository() requires it.
     */
    private RepositoryProfile repository;

    /**
     * The profile the form was filled from, which the duplicate check skips.
     */
    private RepositoryProfile edited;

    public RepositoryLoginPanel(OperationExecutor jobRunner, ProfileRegistry c, ISVNAuthenticationManager authMgr, RepositoryChecker sessionOpener) {
        this.authManager = authMgr;
        Preconditions.checkNotNull(c);
        Preconditions.checkNotNull(jobRunner);
        Preconditions.checkNotNull(sessionOpener);
        this.context = c;
        this.jobRunner = jobRunner;
        this.sessionOpener = sessionOpener;

        this.hostField = new TextFieldEditor(RepositoryProfileStrings.getServerNameLabel());
        this.pathField = new TextFieldEditor(RepositoryProfileStrings.getRepositoryPathLabel());
        this.hostField.setColumnCount(20);
        this.pathField.setColumnCount(20);
        this.portField = new RevisionChoicePanel();

        this.keepAliveCheck = new LabeledInput(RepositoryProfileStrings.getUseProxyLabel());

        this.credentialsPanel = new TextSettingsHelper();

        this.schemeGroup = new RadioGroupBuilder();
        this.httpButton = this.schemeGroup.addItem(RepositoryProfileStrings.getHttpProtocolName());
        this.httpsButton = this.schemeGroup.addItem(RepositoryProfileStrings.getHttpsProtocolName());
        this.svnButton = this.schemeGroup.addItem(RepositoryProfileStrings.getSvnProtocolName());
        this.svnSshButton = this.schemeGroup.addItem(RepositoryProfileStrings.getSvnSshProtocolName());
        // Every scheme change calls onSelectionChanged, which enables or clears the proxy option.
        this.httpButton.addListener(this);
        this.httpsButton.addListener(this);
        this.svnButton.addListener(this);
        this.svnSshButton.addListener(this);

        this.proxyPanel = new UrlChoicePanel();

        this.compressionCheck = new LabeledInput(RepositoryProfileStrings.getVerifyConnectionTooltip());
        this.compressionCheck.setChecked(true);

        this.title = RepositoryProfileStrings.getAddProfileTitle();

        // Called last, once every component field above exists.
        initialize();
    }

    public final JComponent buildPanel() {
        JButton helpButton = ActionFactory.createButton(createHelpAction());

        MnemonicAssigner g;
        (g = MnemonicAssigner.create()).addEditor(this.hostField);
        g.addEditor(this.pathField);
        this.schemeGroup.forEachItem(g);
        this.portField.addOptionsTo(g);
        g.addEditor(this.keepAliveCheck);
        this.credentialsPanel.registerMnemonics(g);
        g.addEditor(this.compressionCheck);
        g.addButton(helpButton);
        this.proxyPanel.register(g);
        g.assignMnemonics();

        ColumnCollection columnCollection = new ColumnCollection();

        FormPanelBuilder b;
        (b = new FormPanelBuilder()).addRowLeftStretched(0, columnCollection);
        b.addRowLeftStretched3();
        b.addRowRightStretched();
        b.addRowLeftStretched2();
        b.addRowLeftStretched();
        b.addRowLeft();
        b.addRowLeft2();
        b.addRowLeft();
        b.addRowLeft2();
        b.addRowLeft();
        b.addRowLeft2();
        b.addRowLeft();
        b.addRowLeft2();
        b.addRowLeft();
        b.addRowLeft3();
        b.addRowLeft();
        b.addRowLeft3();
        b.addRowLeft();
        b.addRowLeft3();
        b.addRowLeft();

        b.addComponent(this.schemeGroup.buildPanel(), 0, 0, 1, 3, false, true, false, false);

        b.addComponent(helpButton, 0, 4);

        b.addEditor(this.hostField, 2, 0, 1, 3);
        b.addEditor(this.pathField, 4, 0, 1, 3);
        b.addEditor(this.portField, 6, 0, 1, 3);
        b.addComponent(this.keepAliveCheck.getComponent(), 8, 2, 1, 3);
        // columnCollection is shared with the first track definition and handed to the credentials
        // editor, so that editor's columns line up with the rest of the form.
        b.addComponent(this.credentialsPanel.createEditor(columnCollection), 10, 0, 1, 5);
        b.addComponent(this.proxyPanel.createComponent(), 12, 0, 1, 5);
        b.addEditor(this.compressionCheck, 14, 0, 1, 3);

        return b.panel;
    }

    public final void onSelectionChanged(ViewSource t) {
        final boolean useProxy;
        // Example: switching from https with the box ticked to svn disables and unticks it;
        // switching back re-enables it but leaves it unticked.
        useProxy = this.httpButton.isSelected2() || this.httpsButton.isSelected2();
        this.keepAliveCheck.setEnabled2(useProxy);
        if (!useProxy) this.keepAliveCheck.setChecked(false);
    }

    public final void reset() {
        super.reset();

        this.hostField.prepareComponent();
    }

    /**
     * Builds and validates the profile, then checks it for duplicates. Each failure is reported
     * and stops here. Otherwise super.onAccept() runs at once, or is handed to
     * VerifyConnectionCommand as its callback when verification is selected.
     */
    public final void onAccept() {
        try {
            // Assigned before the duplicate check, so after a failed check this field still holds
            // the rejected profile.
            this.repository = buildRepository();
        } catch (InvalidInputException err) {
            InputFailureHandler.getInstance().handle(err);
            return;
        }

        try {
            this.sessionOpener.checkDuplicates(this.repository, this.edited, this.proxyPanel);
        }
        catch (InvalidInputException err) {
            InputFailureHandler.getInstance().handle(err);
            return;
        }

        if (this.compressionCheck.isChecked()) {
            // A fresh ClientFactory with default options and this panel's auth manager is used just
            // for the check.
            ClientFactory context = new ClientFactory(SvnOptions.create(), this.authManager, null);
            this.jobRunner.selectionChanged(new VerifyConnectionCommand(this.repository, this.context, context, WindowContext.ofComponent(createComponent()),
                new Runnable() {
                    public final void run() {
                        // The qualified super call reaches the base class's onAccept from inside
                        // the anonymous Runnable. Calling this.onAccept would rebuild the profile
                        // and start another check.
                        RepositoryLoginPanel.super.onAccept();
                    }
                }));
        } else super.onAccept();
    }

    /**
     * Valid only after onAccept() has built a profile.
     */
    public final RepositoryProfile getRepository() {
        Preconditions.checkNotNull(this.repository);
        return this.repository;
    }

    public final void showRepository(RepositoryProfile repository) {
        this.edited = repository;
        // The instanceof order decides the scheme button; a profile of any other class fails
        // Preconditions.check.
        if (repository instanceof HttpRepositoryProfile) this.httpButton.select();
        else if (repository instanceof HttpsRepositoryProfile) this.httpsButton.select();
        else if (repository instanceof SvnRequest) this.svnButton.select();
        else if (repository instanceof SshRepositoryProfile) this.svnSshButton.select();
        else Preconditions.check(false);

        // Set after the scheme is selected, so the stored useProxy value is what remains even if
        // the selection triggers onSelectionChanged.
        if (repository instanceof ProxyAwareSettings)
            this.keepAliveCheck.setChecked(((ProxyAwareSettings) repository).useProxy);
        else
            this.keepAliveCheck.setChecked(false);

        this.hostField.setText2(repository.server);
        this.pathField.setText2(repository.path);
        this.portField.setRevision(repository.port);

        this.credentialsPanel.applySettings(repository);

        this.proxyPanel.setValues(repository.profileName, null);
    }

    private RepositoryProfile buildRepository() throws InvalidInputException {
        String name;
        // A null host from getTextOrNull is rejected with the server-name hint before any other
        // check.
        if ((name = this.hostField.getTextOrNull()) == null)
            throw new InvalidInputException(this.hostField, RepositoryProfileStrings.getServerNameHint());

        String basePath = this.pathField.getText2();

        Integer port = this.portField.getRevision();

        try {
            // Host and port are validated by building a test svn URL, but a slash in the host is
            // rejected first; for example, "server/repos" fails here. That InvalidInputException
            // passes through the SVNException catch untouched.
            if (name.indexOf('/') >= 0)
                throw new InvalidInputException(this.hostField, RepositoryProfileStrings.getInvalidServerNameMessage());

            RepositoryUrl.create("svn", name, port, "/");
        }
        catch (SVNException ignored) {
            throw new InvalidInputException(this.hostField, RepositoryProfileStrings.getInvalidServerNameMessage());
        }

        try {
            // A fixed host isolates the path check, so a failure here is reported on the path
            // field; host and port were already accepted above.
            RepositoryUrl.create("svn", "localhost", port, basePath);
        }
        catch (SVNException ignored) {
            throw new InvalidInputException(this.pathField, RepositoryProfileStrings.getInvalidRepositoryPathMessage());
        }

        final RepositoryProfile repository;
        final String protocol;
        // Each scheme button maps to its profile class and URL scheme; for example, the svn+ssh
        // button gives SshRepositoryProfile and "svn+ssh".
        if (this.httpButton.isSelected2()) {
            repository = new HttpRepositoryProfile(this.context.context, name, basePath, port);
            protocol = "http";
        }
        else if (this.httpsButton.isSelected2()) {
            repository = new HttpsRepositoryProfile(this.context.context, name, basePath, port);
            protocol = "https";
        }
        else if (this.svnButton.isSelected2()) {
            repository = new SvnRequest(this.context.context, name, basePath, port);
            protocol = "svn";
        }
        else if (this.svnSshButton.isSelected2()) {
            repository = new SshRepositoryProfile(this.context.context, name, basePath, port);
            protocol = "svn+ssh";
        }
        else {
            // Having no scheme selected is a runtime error, not an input error.
            throw new WrappedRuntimeException();
        }

        try {
            // The full URL with the real scheme is the final check; its error is attached to the
            // first scheme button.
            RepositoryUrl.create(protocol, name, port, basePath);
        }
        catch (SVNException ignored) {
            throw new InvalidInputException(this.httpButton, RepositoryProfileStrings.getInvalidConnectionDataMessage());
        }

        // Only ProxyAwareSettings profiles carry useProxy; for other profiles the checkbox is
        // ignored.
        if (repository instanceof ProxyAwareSettings)
            ((ProxyAwareSettings) repository).useProxy = this.keepAliveCheck.isChecked();

        this.credentialsPanel.readSettings(repository);

        repository.profileName = this.proxyPanel.getValue();

        return repository;
    }

    private AppAction createHelpAction() {
        return new AppAction(RepositoryProfileStrings.getEnterSvnUrl()) {
            public final void perform() {
                RepositoryPanel dialog;
                // The dialog is parented to this panel's window; on cancel the form is left
                // unchanged.
                if (!Dialogs.showAndCheck(dialog = new RepositoryPanel(RepositoryLoginPanel.this.context.context),
                        SwingUtils.getWindowOf(RepositoryLoginPanel.this.createComponent()))) {
                    return;
                }

                // Goes through showRepository, so the returned profile also becomes the one the
                // duplicate check skips.
                RepositoryLoginPanel.this.showRepository(dialog.repository);
            }
        };
    }
}
