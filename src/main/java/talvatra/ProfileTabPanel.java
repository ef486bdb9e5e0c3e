/*
 * Keeps an editable copy of a registry's profile list behind a table and three buttons.
 * setProfiles copies the registry's profiles into the private list and refills the table. The add,
 * edit and delete actions change only that list, and saveTo writes it back into a registry.
 * editProfile gives the login dialog the registry stored by setProfiles, builds its authentication
 * managers from the SSH panel's model, and passes this panel to the dialog as its
 * RepositoryChecker.
 */
package talvatra;

import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComponent;

/**
 * The profiles tab: the repository profiles with add, edit and delete buttons. Edits stay in this
 * panel until saveTo. Connections are verified with the SSH and SSL settings edited in the other
 * tabs.
 */
public final class ProfileTabPanel implements RepositoryChecker {
    private final ProjectTableModel tableModel;
    public final JComponent panel;
    private final OperationExecutor owner;
    private final SslHostsPanel sslPanel;
    private final SshHostsPanel sshPanel;
    private final WindowContext windowContext;
    /**
     * The edited list. The table model gets a fresh copy of it on each refresh, so the table never
     * holds this list itself.
     */
    private final List profiles = new ArrayList();
    private SelectionTable table;
    private ProfileRegistry registry;

    public ProfileTabPanel(OperationExecutor owner, SslHostsPanel sslPanel, SshHostsPanel sshPanel,
            ProxySettingsPanel proxiesPanel, WindowContext windowContext) {
        Preconditions.checkNotNull(owner);
        this.owner = owner;
        this.sslPanel = sslPanel;
        this.sshPanel = sshPanel;
        this.windowContext = windowContext;
        this.tableModel = ProjectTableModel.create(new ColumnDescriptor[]{new NameColumnRenderer(), new LabelProvider()});
        // buildPanel reads tableModel and assigns table, so it must run after tableModel is
        // created.
        this.panel = buildPanel();
    }

    public final void setProfiles(ProfileRegistry registry) {
        // editProfile later hands this registry to the dialog and its managers. getProfiles
        // returns a copy, so edits made here leave the registry untouched until saveTo.
        this.registry = registry;
        this.profiles.clear();
        this.profiles.addAll(registry.getProfiles());
        refresh();
    }

    /**
     * Selects the profile.
     */
    public final void setProfile(RepositoryProfile profile) {
        TableRows.select(this.table, profile);
    }

    public final void saveTo(ProfileRegistry registry) {
        // Locks on the registry, the same monitor its synchronized methods use, so they never see
        // the list half replaced.
        synchronized (registry) {
            registry.profiles.clear();
            registry.profiles.addAll(this.profiles);
            // A recent profile that is no longer in the new list, such as one deleted or replaced
            // here, is cleared. getDefaultProfile then falls back to the first profile, or null
            // when the list is empty.
            if (!this.profiles.contains(registry.recentProfile)) {
                registry.recentProfile = null;
            }
        }
    }

    /**
     * Another profile must have neither the same name nor the same repository location and user.
     */
    public final void checkDuplicates(RepositoryProfile profile, RepositoryProfile edited, UrlChoicePanel namePanel)
            throws InvalidInputException {
        // edited is skipped by identity, so the entry being edited is not counted as its own
        // duplicate. Example: while renaming profile A to B, the check fails only if some other
        // entry is named B.
        for (Iterator iterator = this.profiles.iterator(); iterator.hasNext();) {
            RepositoryProfile other = (RepositoryProfile) iterator.next();
            if (other == edited) {
                continue;
            }
            if (other.getName().equals(profile.getName())) {
                throw new InvalidInputException(namePanel.getTextField(), RepositoryProfileStrings.getNameInUseMessage());
            }
            // equalsNullSafe treats two null user names as equal, so two profiles without a user
            // for equivalent repositories collide.
            if (other.getRepository().isEquivalentTo(profile.getRepository())
                    && Comparators.equalsNullSafe(other.username, profile.username)) {
                throw new InvalidInputException(namePanel.getTextField(), RepositoryProfileStrings.getDuplicateUrlMessage());
            }
        }
    }

    /**
     * Shows the profile dialog, filled from profile unless it is null, and returns the profile it
     * built, or null when it was cancelled.
     */
    private RepositoryProfile editProfile(RepositoryProfile profile) {
        // A new set of managers is built for each dialog. The same proxy factory, certificate
        // handler and SSH manager instances go into both the cache and the authentication manager.
        ProxyManagerFactory proxies = new ProxyManagerFactory(ProxySettings.getInstance(), this.registry, this.windowContext);
        ErrorHandler certificates = new ErrorHandler(this.windowContext);
        SshAuthenticationManager ssh = new SshAuthenticationManager(this.sshPanel.model, this.windowContext);
        SvnAuthenticationManager authentication = new SvnAuthenticationManager(
            new AuthenticationCache(proxies, certificates, ssh, this.registry, this.windowContext), proxies, certificates, ssh);
        RepositoryLoginPanel dialog = new RepositoryLoginPanel(this.owner, this.registry, authentication, this);
        if (profile != null) {
            dialog.title = RepositoryProfileStrings.getEditProfileTitle();
            dialog.showRepository(profile);
        }
        // Only an accepted dialog's profile is returned. The host panels below are refreshed in
        // either case.
        boolean accepted = this.windowContext.contains(dialog);
        // Verifying a connection may have added SSH or SSL hosts.
        this.sslPanel.refresh();
        this.sshPanel.refresh();
        return accepted ? dialog.getRepository() : null;
    }

    private RepositoryProfile getSelectedProfile() {
        return (RepositoryProfile) TableRows.getSelectedRow(this.table);
    }

    private void refresh() {
        // Gives the model a copy, so the actions and the model never share one list.
        this.tableModel.setItems(new ArrayList(this.profiles));
    }

    private JComponent buildPanel() {
        AppAction addAction = new AppAction(RepositoryProfileStrings.getAddLabel()) {
            public final void perform() {
                RepositoryProfile profile = editProfile(null);
                if (profile != null) {
                    profiles.add(profile);
                    refresh();
                }
            }
        };
        AppAction editAction = new AppAction(RepositoryProfileStrings.getEditLabel()) {
            public final void perform() {
                RepositoryProfile selected = getSelectedProfile();
                // Without a selection no dialog opens.
                RepositoryProfile profile = selected != null ? editProfile(selected) : null;
                if (profile != null) {
                    // The result replaces the selected entry at its own index, which keeps the
                    // table order. The old object leaves the list, so saveTo clears it if it was
                    // the registry's recent profile.
                    profiles.set(profiles.indexOf(selected), profile);
                    refresh();
                }
            }
        };
        AppAction deleteAction = new AppAction(RepositoryProfileStrings.getDeleteLabel()) {
            public final void perform() {
                // Removal takes effect at once in the list, and reaches the registry only through
                // saveTo.
                profiles.remove(getSelectedProfile());
                refresh();
            }
        };

        this.table = SelectionTable.create(this.tableModel);
        // The edit action also serves as the table's popup action.
        PopupMenuSupport.install(this.table, editAction);
        final TableScrollPane tableScrollPane = TableScrollPane.createBare(this.table);
        SwingUtils.setFixedSize(tableScrollPane, new Dimension(400, 240));

        final FormPanelBuilder fpb = new FormPanelBuilder();
        fpb.addRowRightStretched();
        fpb.addRowLeftStretched2();
        final int buttonPanelRow = fpb.addRowLeftStretched();
        final MnemonicAssigner mnemonicAssigner = MnemonicAssigner.create();

        fpb.addComponent(createButton(addAction, mnemonicAssigner), fpb.addRowLeft(), buttonPanelRow);
        fpb.addRowLeft3();
        fpb.addComponent(createButton(editAction, mnemonicAssigner), fpb.addRowLeft(), buttonPanelRow);
        fpb.addRowLeft3();
        fpb.addComponent(createButton(deleteAction, mnemonicAssigner), fpb.addRowLeft(), buttonPanelRow);
        fpb.addComponent(tableScrollPane, 0, 0, fpb.addRowRight() + 1, 1);

        // Runs only after all three buttons are registered, so the keys are chosen across the
        // whole set.
        mnemonicAssigner.assignMnemonics();

        return fpb.panel;
    }

    private static JButton createButton(AppAction action, MnemonicAssigner mnemonicAssigner) {
        final JButton button = ActionFactory.createButton(action);
        mnemonicAssigner.addButton(button);
        return button;
    }
}
