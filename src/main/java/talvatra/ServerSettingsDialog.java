/*
 * Shows a tabbed dialog for repository profiles, SSL hosts, SSH hosts and proxy settings.
 * showDialog builds one TreeResolver over each shared store and hands the resolved models to the
 * panels. It optionally preselects the registry's match for a given profile. Only when the window
 * context check succeeds are all five resolvers written back; otherwise none is. validate pushes
 * the profile and proxy panel contents into the models kept by setModels, so setModels must run
 * first.
 */
package talvatra;

import javax.swing.JComponent;
import javax.swing.JTabbedPane;
import javax.swing.SwingConstants;

public final class ServerSettingsDialog extends Dialog {
    private final ProfileTabPanel profilesPanel;

    private final SslHostsPanel sslPanel;

    private final SshHostsPanel sshPanel;

    private final ProxySettingsPanel proxiesPanel;

    private ProfileRegistry profileStore;

    private ProxySettings proxySettings;

    public static final boolean showDialog(OperationExecutor messageListener,
            RepositoryProfile profile, WindowContext windowContext) {
        ProfileRegistry profileRegistry = ProfileRegistry.getInstance();

        if (profile != null) {
            // The caller's profile is swapped for the registry's findMatching result before it is
            // looked up in the resolver.
            profile = profileRegistry.findMatching(profile);
        }

        ServerSettingsDialog serverSettingsDialog = new ServerSettingsDialog(
                messageListener);
        final TreeResolver passwordResolver = new TreeResolver(
                PasswordStore.getInstance(), AuthenticationTypes.getInstance());
        // This resolved password store is passed to the profile, SSL and SSH resolvers as well.
        PasswordStore resolve = (PasswordStore) passwordResolver.resolve();
        final TreeResolver profileResolver = new TreeResolver(profileRegistry,
                new RepositoryTypes(resolve), new RepositoryTypes(
                        PasswordStore.getInstance()));

        final TreeResolver sslResolver = new TreeResolver(SslHostStore
                .getInstance(), new SslConnectorRegistry(resolve),
                new SslConnectorRegistry(PasswordStore.getInstance()));

        final TreeResolver sshResolver = new TreeResolver(SshConfig
                .getInstance(), new SshConnectorRegistry(resolve),
                new SshConnectorRegistry(PasswordStore.getInstance()));

        final TreeResolver proxyResolver = new TreeResolver(ProxySettings
                .getInstance(), new ProxyConfigProvider((ProfileRegistry)
                profileResolver.resolve()));

        serverSettingsDialog.setModels((ProfileRegistry) profileResolver
                .resolve(), (SslHostStore) sslResolver.resolve(),
                (SshConfig) sshResolver.resolve(), (ProxySettings) proxyResolver
                        .resolve());

        if (profile != null) {
            // Preselection runs only when a profile was given and matched.
            serverSettingsDialog.setCredentials((RepositoryProfile) profileResolver.findKey(profile));
        }

        // A false result from the window context returns false before any writeBack, so no store
        // is changed.
        if (!windowContext.contains(serverSettingsDialog)) {
            return false;
        }

        // All five writeBack calls happen only on this path, after the dialog succeeded.
        passwordResolver.writeBack();
        profileResolver.writeBack();
        sslResolver.writeBack();
        sshResolver.writeBack();
        proxyResolver.writeBack();
        return true;
    }

    private ServerSettingsDialog(OperationExecutor messageListener) {
        super(InputFailureHandler.getInstance());
        Preconditions.checkNotNull(messageListener);

        // The title and all four panels are assigned before initialize runs, because buildPanel
        // reads the panel fields.
        this.title = RepositoryProfileStrings.getRepositoryProfilesTitle();
        this.sslPanel = new SslHostsPanel(messageListener);
        this.sshPanel = new SshHostsPanel(messageListener);
        this.proxiesPanel = new ProxySettingsPanel();
        // All panels must exist before initialize(), because buildPanel reads these fields.
        this.profilesPanel = new ProfileTabPanel(messageListener,
                this.sslPanel, this.sshPanel, this.proxiesPanel, WindowContext
                        .ofComponent(createComponent()));
        initialize();
    }

    public final JComponent buildPanel() {
        JTabbedPane tabbedPane = new JTabbedPane(SwingConstants.TOP);

        // Tab order is profiles, SSL, SSH, then proxies; the proxies tab builds its component
        // here, while the other three expose a prepared panel.
        tabbedPane.addTab("Profiles", this.profilesPanel.panel);
        tabbedPane.addTab("SSL", this.sslPanel.panel);
        tabbedPane.addTab("SSH", this.sshPanel.panel);
        tabbedPane.addTab("Proxies", this.proxiesPanel.buildComponent());
        return tabbedPane;
    }

    public final void validate() throws InvalidInputException {
        // If saving the profiles throws InvalidInputException, the proxy settings are not saved.
        this.profilesPanel.saveTo(this.profileStore);
        this.proxiesPanel.saveToSettings(proxySettings.getProxy());
    }

    private void setModels(ProfileRegistry profileRegistry,
            SslHostStore sslHostStore, SshConfig sshConfig,
            ProxySettings proxySettings) {
        this.profileStore = profileRegistry;
        this.proxySettings = proxySettings;
        this.profilesPanel.setProfiles(profileRegistry);
        this.sslPanel.setSelection(sslHostStore);
        this.sshPanel.setModel(sshConfig);
        this.proxiesPanel.setSettings(proxySettings);
    }

    private void setCredentials(RepositoryProfile profile) {
        this.profilesPanel.setProfile(profile);
    }
}
