/*
 * Base for saved repository connections: subclasses build the repository URL from server, port and
 * path. This class names the profile, links it to a password entry in the given PasswordStore, and
 * reads and writes its fields as preferences.
 */
package talvatra;

import org.tmatesoft.svn.core.SVNException;

public abstract class RepositoryProfile
    implements PreferenceValue, Named
{
    // Attributes ----------------------------------------------------------------------------------

    private final PasswordStore passwordStore;

    public String server;
    public String path;
    public Integer port;

    public String username;
    public String profileName;

    private StoredCredential passwordEntry;

    // Constructors --------------------------------------------------------------------------------

    public abstract RepositoryUrl createRepository() throws SVNException;

    public RepositoryProfile(PasswordStore passwordStore)
    {
        this.passwordStore = passwordStore;
    }

    public RepositoryProfile(PasswordStore passwordStore, String server, String path, Integer port)
    {
        this.passwordStore = passwordStore;

        this.server = server;
        // Ensures a leading slash, so repos becomes /repos. A null path throws a
        // NullPointerException.
        this.path = !path.startsWith("/") ? "/" + path : path;
        this.port = port;
    }

    // Property implementation ---------------------------------------------------------------------

    public final String getName()
    {
        // Without a profile name, the name comes from a newly created repository URL, so a failing
        // createRepository surfaces here as an unchecked exception.
        if (profileName != null) {
            return profileName;
        }
        else {
            return getRepository().getName();
        }
    }

    public final RepositoryUrl getRepository()
    {
        try {
            return createRepository();
        }
        catch (SVNException e) {
            throw new WrappedRuntimeException(e);
        }
    }

    public final StoredCredential getPasswordEntry()
    {
        // The entry is created on the first request and added to the store, which raises the
        // store's maximumId. Later calls return the same entry.
        if (passwordEntry == null) {
            passwordEntry = passwordStore.createEntry();
        }

        return passwordEntry;
    }

    // PreferenceValue implementation ----------------------------------------------------------------

    public void writeTo(DataWriter dataWriter) throws AppException
    {
        dataWriter.putString("server", server);
        dataWriter.putString("path", path);
        dataWriter.putInteger("port", port);

        dataWriter.putString("username", username);
        dataWriter.putString("name", profileName);

        StoredCredential.writeReference(dataWriter, "password", passwordEntry);
    }

    public void readFrom(PreferenceSource preferenceReader) throws AppException
    {
        // Each read uses the current field value as the default for a missing key, whereas the
        // password reference is replaced outright.
        server = preferenceReader.getString("server", server);
        path = preferenceReader.getString("path", path);
        port = preferenceReader.getInteger("port", port);

        username = preferenceReader.getString("username", username);
        profileName = preferenceReader.getString("name", profileName);

        passwordEntry = StoredCredential.readReference(preferenceReader, "password",
            passwordStore);
    }
}
