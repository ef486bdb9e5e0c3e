/*
 * Builds SVNKit client objects for working-copy, update, commit, status, copy, log, diff and move
 * operations, all sharing the one authentication manager and options stored here. Each create
 * method makes a fresh client and attaches the caller's event handler, so a handler is tied to one
 * client and is never shared by the factory across calls. The profile registry is only stored;
 * RepositoryTask2 reads it from the public field to bracket a task.
 */
package talvatra;

import org.tmatesoft.svn.core.auth.ISVNAuthenticationManager;
import org.tmatesoft.svn.core.wc.ISVNEventHandler;
import org.tmatesoft.svn.core.wc.SVNCommitClient;
import org.tmatesoft.svn.core.wc.SVNCopyClient;
import org.tmatesoft.svn.core.wc.SVNDiffClient;
import org.tmatesoft.svn.core.wc.SVNLogClient;
import org.tmatesoft.svn.core.wc.SVNMoveClient;
import org.tmatesoft.svn.core.wc.SVNStatusClient;
import org.tmatesoft.svn.core.wc.SVNUpdateClient;
import org.tmatesoft.svn.core.wc.SVNWCClient;

public final class ClientFactory {
  /**
   * May be null because the constructor does not check it; when present, RepositoryTask2 calls
   * beginBatch and endBatch on it around each task.
   */
  public final ProfileRegistry sessionContext;
  /**
   * Passed as the options argument of every client constructor below.
   */
  public final SvnOptions repository;
  public final ISVNAuthenticationManager authManager;

  /**
   * The options and the authentication manager are required and are checked first; the registry is
   * the only optional argument.
   */
  public ClientFactory(SvnOptions repository, ISVNAuthenticationManager authenticationManager, ProfileRegistry sessionContext) {
    Preconditions.checkNotNull(repository);
    Preconditions.checkNotNull(authenticationManager);
    this.repository = repository;
    this.authManager = authenticationManager;
    this.sessionContext = sessionContext;
  }

  /**
   * A new client is returned on every call, and the handler is set right after construction. The
   * other create methods follow the same two steps, so a caller that passes null simply gets a
   * client with a null handler.
   */
  public final SVNWCClient createWCClient(ISVNEventHandler eventHandler) {
    SVNWCClient client = new SVNWCClient(this.authManager, this.repository);
    client.setEventHandler(eventHandler);
    return client;
  }

  public final SVNUpdateClient createUpdateClient(ISVNEventHandler eventHandler) {
    SVNUpdateClient client = new SVNUpdateClient(this.authManager, this.repository);
    client.setEventHandler(eventHandler);
    return client;
  }

  public final SVNCommitClient createCommitClient(ISVNEventHandler eventHandler) {
    SVNCommitClient client = new SVNCommitClient(this.authManager, this.repository);
    client.setEventHandler(eventHandler);
    return client;
  }

  public final SVNStatusClient createStatusClient(ISVNEventHandler eventHandler) {
    SVNStatusClient client = new SVNStatusClient(this.authManager, this.repository);
    client.setEventHandler(eventHandler);
    return client;
  }

  public final SVNCopyClient createCopyClient(ISVNEventHandler eventHandler) {
    SVNCopyClient client = new SVNCopyClient(this.authManager, this.repository);
    client.setEventHandler(eventHandler);
    return client;
  }

  public final SVNLogClient createLogClient(ISVNEventHandler eventHandler) {
    SVNLogClient client = new SVNLogClient(this.authManager, this.repository);
    client.setEventHandler(eventHandler);
    return client;
  }

  public final SVNDiffClient createDiffClient(ISVNEventHandler eventHandler) {
    SVNDiffClient client = new SVNDiffClient(this.authManager, this.repository);
    client.setEventHandler(eventHandler);
    return client;
  }

  public final SVNMoveClient createMoveClient(ISVNEventHandler eventHandler) {
    SVNMoveClient client = new SVNMoveClient(this.authManager, this.repository);
    client.setEventHandler(eventHandler);
    return client;
  }
}
