package talvatra;

import org.tmatesoft.svn.core.SVNException;
import org.tmatesoft.svn.core.io.SVNRepository;

/**
 * Opens the repositories that the transaction stores read from, as RepositoryFactory.DEFAULT does;
 * the credentials of the configuration's entries are applied by RepositoryRoot.load.
 */
public final class SvnRepositoryProvider implements RepositoryFactory {
  public final WindowContext context;

  public SvnRepositoryProvider(WindowContext context) {
    this.context = context;
  }

  public final SVNRepository create(PathEntry pathEntry) throws SVNException {
    return RepositoryFactory.DEFAULT.create(pathEntry);
  }

  public final void setup() {
    RepositoryFactory.DEFAULT.setup();
  }
}
