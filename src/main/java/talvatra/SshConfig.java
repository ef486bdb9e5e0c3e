/*
 * Keeps a list of ServerSettings keyed by host and port, loaded by init into a static instance and
 * written back to sshhosts.xml by save. getInstance returns that instance, settingsFor finds or
 * creates entries, and remove drops them. writeTo and readFrom map the list to the "connectors"
 * collection. Loading and saving both wrap the PasswordStore in an SshConnectorRegistry.
 */
package talvatra;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Stores the SSH settings per host and port, persisted in <code>sshhosts.xml</code>.
 */
public final class SshConfig implements PreferenceValue {
    private static final File sshHostsFile = TempDirectory.getDataFile("sshhosts.xml");

    private static final Log sshSettings = LogFactory.getLogger("talvatra.repositories.ssh");

    public static final Object LOCK = new Object();

    private static SshConfig instance;

    /**
     * init must run first, otherwise this check fails.
     */
    public static final SshConfig getInstance() {
        Preconditions.checkNotNull(instance);

        return instance;
    }

    /**
     * Read errors are reported; a missing or unreadable file gives an empty store.
     */
    public static final void init(PasswordStore passwordStore) {
        try {
            XmlDocument model = DocumentIO.readFile(sshHostsFile);
            instance = (SshConfig) DocumentIO.toModel(model,
                new SshConnectorRegistry(passwordStore), ParseContext.create());
        }
        catch (StoreException e) {
            ErrorReporter.reportCorruptFile(e, sshHostsFile, sshSettings);
        }
        catch (XmlException e) {
            ErrorReporter.reportCorruptFile(e, sshHostsFile, sshSettings);
        }
        catch (FileNotFoundException e) {
            ErrorReporter.reportMissingFile(e, sshHostsFile, sshSettings);
        }
        finally {
            // Runs on success and on failure. An instance left null by a failed read, or by
            // toModel returning null, is replaced by an empty store. An instance kept from an
            // earlier init call stays in place if this read fails.
            if (instance == null) {
                instance = new SshConfig(passwordStore);
            }
        }
    }

    /**
     * Failures are only logged.
     */
    public static final void save() {
        try {
            // The document root is named TalvaTra-Repositories, and the registry is built on the
            // instance's own password store.
            XmlDocument model = DocumentIO.readDocument(getInstance(), "TalvaTra-Repositories",
                new SshConnectorRegistry(getInstance().project));

            // Written as UTF-8 to the same file that init reads.
            DocumentIO.writeFile(model, sshHostsFile, "UTF-8");
        }
        catch (IOException e) {
            Preconditions.logException(e);
        }
        catch (StoreException e) {
            Preconditions.logException(e);
        }
    }

    /**
     * The password store the settings keep their passwords in.
     */
    public final PasswordStore project;

    /**
     * Entries added through settingsFor are unique per host and port.
     */
    private final List settings;

    public SshConfig(PasswordStore project) {
        this.project = project;
        this.settings = new ArrayList();
    }

    /**
     * Read-only but live.
     */
    public final List getSettings() {
        return Collections.unmodifiableList(settings);
    }

    /**
     * The settings of the host/port pair; missing ones are created and added.
     */
    public final ServerSettings settingsFor(String host, int port) {
        // A linear search in which host text and port must both match; for example, host "a" on
        // port 22 does not match "a" on port 2222.
        for (Iterator iter = settings.iterator(); iter.hasNext();) {
            ServerSettings serverSettings = (ServerSettings) iter.next();
            if (serverSettings.host.equals(host) && serverSettings.port == port) {
                return serverSettings;
            }
        }

        // The new entry is added before it is returned, so a later call with the same pair finds
        // it. Nothing here writes the file; save must be called for that.
        ServerSettings serverSettings = new ServerSettings(project, host, port);
        settings.add(serverSettings);
        return serverSettings;
    }

    /**
     * Matching uses List.remove, and so equals; an entry that is not in the list is ignored.
     */
    public final void remove(ServerSettings serverSettings) {
        settings.remove(serverSettings);
    }

    public final void writeTo(DataWriter writer) throws StoreException {
        writer.putCollection("connectors", settings, SettingsOptions.DEFAULT_FILTER);
    }

    public final void readFrom(PreferenceSource reader) throws StoreException {
        reader.getCollection("connectors", settings, SettingsOptions.DEFAULT_FILTER);
    }
}
