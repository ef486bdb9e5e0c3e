/*
 * Reads svn:executable for each target in the calling thread, using a working-copy client and a
 * StarPropertyHandler. It then hands the result, a Boolean or null, to the Swing event thread.
 * There the panel is updated, and if the panel is still in the window context, a PropertyEdit for
 * all targets is run through UpdateRunner.
 */
package talvatra;

import java.util.Iterator;

import javax.swing.SwingUtilities;

import org.tmatesoft.svn.core.SVNException;
import org.tmatesoft.svn.core.wc.SVNRevision;
import org.tmatesoft.svn.core.wc.SVNWCClient;

/**
 * Implements the command to change the executable property on working copy files.
 */
public final class ExecutablePropertyCommand implements SvnCommand {

  private final WindowContext context;
  private final ExecutablePropertyPanel panel;
  private final FileTargets targets;
  private final MainWindowController frame;

  public ExecutablePropertyCommand(final WindowContext context, final ExecutablePropertyPanel panel,
                        final FileTargets targets, final MainWindowController frame) {
    Preconditions.checkNotNull(context);
    Preconditions.checkNotNull(panel);
    Preconditions.checkNotNull(targets);
    Preconditions.checkNotNull(frame);

    this.context = context;
    this.panel = panel;
    this.targets = targets;
    this.frame = frame;
  }

  public final void execute(final LocalPath localPath, final ClientFactory factory,
                            final TagResult result, final ChangeTracker changes,
                            final ProgressListener progress, final ResultCallback callback) throws SVNException {
    // The query runs in the caller's thread. An SVNException here propagates before anything is
    // scheduled.
    final Boolean executable = queryExecutable(factory, result, progress, localPath);

    // Panel updates and the follow-up edit run on the event dispatch thread.
    SwingUtilities.invokeLater(new Runnable() {
      public final void run() {
        ExecutablePropertyCommand.applyLater(ExecutablePropertyCommand.this, executable);
      }
    });
  }

  private Boolean queryExecutable(final ClientFactory factory, final TagResult result,
                                           final ProgressListener progress, final LocalPath localPath) throws SVNException {
    final SVNWCClient client = factory.createWCClient(result.createEventHandler(progress, false));

    final StarPropertyHandler handler = new StarPropertyHandler();

    // The counter starts at 100 and drops after each item, so the check below sees 100, 99 and so
    // on. It first sees -1 on the 102nd item: 101 targets or fewer finish the loop, and more give
    // null.
    int progressThreshold = 100;

    for (final Iterator iterator = new ProgressIterator2(targets.items, progress); iterator.hasNext(); progressThreshold--) {
      final WorkingCopyNode child = (WorkingCopyNode)iterator.next();

      // Reads the working-revision value of each child's file, non-recursively, into the shared
      // handler.
      client.doGetProperty(localPath.fileOf(child.path),
                           "svn:executable", SVNRevision.WORKING, SVNRevision.WORKING,
                           false, handler);

      // When the handler reports false, the query stops early and returns null instead of
      // starMatch.
      if (!handler.updateState()) {
        return null;
      }

      // give up after too many items
      if (progressThreshold < 0) {
        return null;
      }
    }

    // Reached only after every target was read without an early return.
    return handler.starMatch;
  }

  private void applyResult(final Boolean executable) {
    panel.setExecutable(executable);

    // The edit runs only while the panel is still in the context. A checked panel writes "*";
    // otherwise the value passed is null.
    if (context.contains(panel)) {
      final String propVal = panel.isExecutableSet() ? "*" : null;
      final PropertyEdit command = new PropertyEdit(targets.items, "svn:executable", propVal, false);
      UpdateRunner.execute(frame, command, ResourceKey.of("Change Executable-Property"));
    }
  }

  /**
   * A static bridge that lets the anonymous Runnable call the private applyResult on the given
   * instance.
   */
  public static final void applyLater(final ExecutablePropertyCommand instance, final Boolean executable) {
    instance.applyResult(executable);
  }
}
