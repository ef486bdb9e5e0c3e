package talvatra;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.tmatesoft.svn.core.SVNException;

/**
 * Opens the transaction database kept for a project in its data folder: one configuration,
 * "default", whose only module is the project's URL, and the transactions of each configuration
 * in a subfolder named after it.
 */
public final class RepositoryDatabaseFactory {
  private final File directory;

  public RepositoryDatabaseFactory(File directory) {
    this.directory = directory;
  }

  /**
   * The modules take their log-in from the repository profile that holds their URL.
   */
  public final ObservableFileNode open(RepositoryUrl url) throws IOException {
    if (!directory.isDirectory() && !directory.mkdirs()) {
      throw new IOException("Cannot create the folder " + directory.getAbsolutePath());
    }
    CredentialStore credentials = new CredentialStore() {
      public final Map getCredentials(String moduleUrl) {
        RepositoryProfile profile;
        try {
          profile = ProfileRegistry.getInstance().findProfileByLocation(RepositoryUrl.parseEncoded(moduleUrl));
        } catch (SVNException e) {
          return null;
        }
        if (profile == null) {
          return null;
        }
        Map map = new HashMap();
        map.put("user", profile.username);
        map.put("password", profile.getPasswordEntry().password);
        return map;
      }
    };
    ObservableFileNode node = new ObservableFileNode(directory, credentials, new LazyCache() {
      public final EntryStore create(TableLayoutSettings settings) {
        return new ItemCache(settings.name, new TransactionStore(new File(directory, settings.name).getAbsolutePath()), settings);
      }
    });
    Map login = credentials.getCredentials(url.toEncodedString());
    node.addConfiguration("default", new PathEntry[] {new PathEntry(url.toDecodedString(), url.toEncodedString(), login == null ? null : (String) login.get("user"), login == null ? null : (String) login.get("password"), null, null)}, true);
    return node;
  }
}
