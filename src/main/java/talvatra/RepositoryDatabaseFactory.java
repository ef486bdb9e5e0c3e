package talvatra;

import java.io.File;
import java.io.IOException;
import java.util.Map;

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
   * No credentials are kept with the modules: the repositories are reached with the program's
   * own authentication.
   */
  public final ObservableFileNode open(RepositoryUrl url) throws IOException {
    if (!directory.isDirectory() && !directory.mkdirs()) {
      throw new IOException("Cannot create the folder " + directory.getAbsolutePath());
    }
    ObservableFileNode node = new ObservableFileNode(directory, new CredentialStore() {
      public final Map getCredentials(String moduleUrl) {
        return null;
      }
    }, new LazyCache() {
      public final EntryStore create(TableLayoutSettings settings) {
        return new ItemCache(settings.name, new TransactionStore(new File(directory, settings.name).getAbsolutePath()), settings);
      }
    });
    node.addConfiguration("default", new PathEntry[] {new PathEntry(url.toDecodedString(), url.toEncodedString(), null, null, null, null)}, true);
    return node;
  }
}
