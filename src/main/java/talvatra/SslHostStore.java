package talvatra;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Stores the SSL connectors per host and port, persisted in <code>sslhosts.xml</code>.
 *
 */
public final class SslHostStore implements PreferenceValue {

    private static final File sslHostsFile = TempDirectory.getDataFile("sslhosts.xml");

    private static final Log sslSettings = LogFactory.getLogger("talvatra.repositories.ssl");

    public static final Object LOCK = new Object();

    /**
     * The instance of this class.
     */
    private static SslHostStore instance;

    /**
     * Returns the instance of this store.
     *
     * @return the instance of this store
     */
    public static final SslHostStore getInstance() {
        // init must run first, otherwise this check fails.
        Preconditions.checkNotNull(instance);

        return instance;
    }

    public static final void init(PasswordStore connectionContext) {
        try {
            // Read errors are reported and swallowed. The finally block guarantees an instance and
            // falls back to an empty store. If an earlier init already set one and this read
            // fails, that earlier instance is kept.
            XmlDocument model = DocumentIO.readFile(sslHostsFile);
            instance = (SslHostStore) DocumentIO.toModel(model,
                new SslConnectorRegistry(connectionContext), ParseContext.create());
        }
        catch (StoreException e) {
            ErrorReporter.reportCorruptFile(e, sslHostsFile, sslSettings);
        }
        catch (XmlException e) {
            ErrorReporter.reportCorruptFile(e, sslHostsFile, sslSettings);
        }
        catch (FileNotFoundException e) {
            ErrorReporter.reportMissingFile(e, sslHostsFile, sslSettings);
        }
        finally {
            if (instance == null) {
                instance = new SslHostStore(connectionContext);
            }
        }
    }

    public static final void save() {
        try {
            // The whole store is serialized and written as UTF-8. Failures are only logged, so
            // callers cannot tell that the save failed.
            XmlDocument model = DocumentIO.readDocument(getInstance(), "TalvaTra-Repositories",
                new SslConnectorRegistry(getInstance().connectionContext));

            DocumentIO.writeFile(model, sslHostsFile, "UTF-8");
        }
        catch (IOException e) {
            Preconditions.logException(e);
        }
        catch (StoreException e) {
            Preconditions.logException(e);
        }
    }

    public final PasswordStore connectionContext;

    /**
     * The list of connectors.
     */
    private final List connectors;

    /**
     * Creates a new <code>SslHostStore</code> instance.
     */
    public SslHostStore(PasswordStore pwStore) {
        super();

        this.connectionContext = pwStore;
        this.connectors = new ArrayList();
    }

    /**
     * Returns all connectors.
     *
     * @return all connectors
     */
    public final List getConnectors() {
        // Read-only but live: later additions and removals show through.
        return Collections.unmodifiableList(this.connectors);
    }

    /**
     * Returns the connectors of the specified host/port pair. When the connector does not yet exist, it's created and
     * added to the list.
     *
     * @param host the host
     * @param port the port
     * @return the connector of the specified host/port pair
     */
    public final HostCertificateSettings connectorFor(String host, int port) {
        // Linear search on host equality and port. Because a missing pair is added, repeated calls
        // with the same pair return the same connector.
        for (Iterator iter = this.connectors.iterator(); iter.hasNext();) {
            HostCertificateSettings connection;
            if ((connection = (HostCertificateSettings) iter.next()).host.equals(host) && connection.port == port) {
                return connection;
            }
        }

        // Create new connector
        HostCertificateSettings connection = new HostCertificateSettings(this.connectionContext, host, port);
        this.connectors.add(connection);

        return connection;
    }

    /**
     * Removes a connector.
     *
     * @param connector the connector to remove
     */
    public final void removeConnector(HostCertificateSettings connector) {
        // Removes the first equal element. An absent connector leaves the list unchanged.
        this.connectors.remove(connector);
    }

    /**
     * {@inheritDoc}
     */
    public final void writeTo(DataWriter newItem) throws StoreException {
        // Key and filter must match readFrom, or stored connectors will not be found again.
        newItem.putCollection("connectors", this.connectors, SettingsOptions.DEFAULT_FILTER);
    }

    /**
     * {@inheritDoc}
     */
    public final void readFrom(PreferenceSource configuration) throws StoreException {
        configuration.getCollection("connectors", this.connectors, SettingsOptions.DEFAULT_FILTER);
    }
}
