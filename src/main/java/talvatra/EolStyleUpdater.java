/*
 * Reads svn:eol-style for the selected working-copy items in a background command, then on the
 * Swing event thread shows the result in the line separator panel and, if the panel is still in
 * the window context, writes the panel's separator back to all items as a property edit. execute
 * reads on the calling thread and passes only the resulting string to invokeLater, so the panel
 * and the window context are touched only from the event thread. A null style means the scan
 * stopped before reaching the end.
 */
package talvatra;

import java.util.Iterator;

import javax.swing.SwingUtilities;

import org.tmatesoft.svn.core.SVNException;
import org.tmatesoft.svn.core.SVNProperty;
import org.tmatesoft.svn.core.wc.SVNRevision;
import org.tmatesoft.svn.core.wc.SVNWCClient;

public final class EolStyleUpdater implements SvnCommand {

  private final WindowContext workspace;
  private final LineSeparatorPanel document;
  private final FileTargets wcContext;
  private final MainWindowController svnContext;

  public EolStyleUpdater(WindowContext workspace, LineSeparatorPanel document, FileTargets wcContext,
                         MainWindowController svnContext) {
    Preconditions.checkNotNull(workspace);
    Preconditions.checkNotNull(document);
    Preconditions.checkNotNull(wcContext);
    Preconditions.checkNotNull(svnContext);

    this.workspace = workspace;
    this.document = document;
    this.wcContext = wcContext;
    this.svnContext = svnContext;
  }

  public void execute(LocalPath localPath, ClientFactory clientFactory, TagResult handlerFactory,
                      ChangeTracker changes, ProgressListener progress, ResultCallback callback) throws SVNException {
    final String eolStyle = readEolStyle(clientFactory, handlerFactory, progress, localPath);

    SwingUtilities.invokeLater(new Runnable() {
      public void run() {
        applyEolStyleLater(EolStyleUpdater.this, eolStyle);
      }
    });
  }

  private String readEolStyle(ClientFactory clientFactory, TagResult handlerFactory,
                              ProgressListener progress, LocalPath localPath) throws SVNException {
    SVNWCClient client = clientFactory.createWCClient(handlerFactory.createEventHandler(progress, false));
    PropertyCapture propertyCapture = new PropertyCapture();

    // Bounds the scan: the counter starts at 100 and is checked after each item is read, so it
    // goes below zero only once 101 items have been read, and the 102nd item ends the scan with
    // null.
    final int rmiSafeguard = 100;
    int ackSafeguard = rmiSafeguard;
    for (Iterator i = new ProgressIterator2(wcContext.items, progress); i.hasNext();) {
      WorkingCopyNode wcNode = (WorkingCopyNode)i.next();
      client.doGetProperty(localPath.fileOf(wcNode.path), SVNProperty.EOL_STYLE,
        SVNRevision.WORKING, SVNRevision.WORKING, false, propertyCapture);
      // When the capture reports no match for this item, the scan stops and null is returned
      // instead of expectedValue.
      if (!propertyCapture.matchValue()) {
        return null;
      }
      if (ackSafeguard < 0) {
        // Gives up after a bounded number of items
        return null;
      }
      ackSafeguard--;
    }
    return propertyCapture.expectedValue;
  }

  private void applyEolStyle(String style) {
    // The separator is set before the containment check, so the panel shows the value that was
    // read even when no edit follows.
    document.setSeparator(style);
    if (!workspace.contains(document)) {
      return;
    }

    // The value written is read back from the panel instead of using the style argument, so it is
    // whatever setSeparator stored.
    PropertyEdit edit = new PropertyEdit(wcContext.items, SVNProperty.EOL_STYLE, document.getSeparator(), false);
    UpdateRunner.execute(svnContext, edit, ResourceKey.of("Change Line Separators"));
  }

  /**
   * Static bridge that lets the Runnable in execute reach the private applyEolStyle.
   */
  public static void applyEolStyleLater(EolStyleUpdater w, String style) {
    w.applyEolStyle(style);
  }

}
