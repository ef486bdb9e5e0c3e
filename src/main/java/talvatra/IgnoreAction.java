/*
 * For each entry, adds an ignore pattern to its parent through IgnoreCommand: the given pattern,
 * or the item's own name when none was given. It then marks the parent's path as ignored in the
 * ChangeTracker.
 */
package talvatra;

import java.util.List;

import org.tmatesoft.svn.core.SVNException;

public final class IgnoreAction extends EntryIterationOperation {
  private final String pattern;

  public IgnoreAction(final List items, final String pattern) {
    super(items, "Ignoring {0}");
    this.pattern = pattern;
  }

  public final void processEntry(final WorkingCopyNode item, final LocalPath localPath,
                                 final ClientFactory factory, final TagResult result, final ChangeTracker changes,
                                 final ProgressListener progress) throws SVNException {
    // The parent must be an EntryHolder; the ignore is added to it, not to the item.
    final EntryHolder ie = (EntryHolder)item.parent;

    // A null pattern falls back to the item's name.
    final String ignorePattern = pattern != null ? pattern : item.getName();

    IgnoreCommand.addIgnore(localPath, factory, ie, ignorePattern, result, progress);
    changes.markIgnored(ie.path);
  }
}
