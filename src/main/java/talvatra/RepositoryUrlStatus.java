/*
 * Listens for action-context changes and shows the repository URL of the selected item in the
 * status bar. The item comes from the working-copy node when the context has a source and from the
 * entry holder otherwise. With no item, the message is cleared.
 */
package talvatra;

import java.io.File;

public final class RepositoryUrlStatus implements ActionContextListener {

  private final MainWindowController svnContext;
  private final StatusBarPanel statusBar;

  public RepositoryUrlStatus(MainWindowController svnContext, StatusBarPanel statusBar) {
    this.svnContext = svnContext;
    this.statusBar = statusBar;
  }

  public void accept(ActionContext rawEvent) {
    ProjectContext cevent = (ProjectContext)rawEvent;
    File file;
    RepositoryUrl url;

    if (cevent.hasSource()) {
      WorkingCopyNode wcNode = (WorkingCopyNode)cevent.getWorkingCopyNode();
      if (wcNode == null) {
        file = null;
        url = null;
      }
      else {
        file = svnContext.getSession().fileOf(wcNode.path);
        // The URL comes from the node's owner entry and may be null; a file with a null URL is
        // shown as unversioned.
        url = ItemFilters.getOwnerEntry(wcNode);
      }
    }
    else {
      EntryHolder entryHolder = (EntryHolder)cevent.getEntryHolder();
      if (entryHolder == null) {
        file = null;
        url = null;
      }
      else {
        file = svnContext.getSession().fileOf(entryHolder.path);
        url = entryHolder.url;
      }
    }

    // No selection clears the bar; a selection without a URL shows "Repository URL is
    // (unversioned)".
    if (file == null) {
      statusBar.setMessage("");
    }
    else {
      StringBuffer message = new StringBuffer();
      message.append("Repository URL is ");
      if (url != null) {
        // The decoded form is shown so escaped characters appear readably.
        message.append(url.toDecodedString());
      }
      else {
        message.append("(unversioned)");
      }
      statusBar.setMessage(message.toString());
    }
  }

}
