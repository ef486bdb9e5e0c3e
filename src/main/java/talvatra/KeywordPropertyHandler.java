/*
 * Reads the svn:keywords property of every selected working-copy item on the thread that calls
 * execute, collecting the values in a PropertyReader. The resulting five-state flags are then
 * loaded into the options panel on the event dispatch thread. If the window context's check on the
 * panel passes, the panel's values are written back to all items. Writing goes through a
 * SetPropertyOperation run by UpdateRunner, which rewrites each item's existing value.
 */
package talvatra;

import java.io.File;
import java.util.Iterator;

import javax.swing.SwingUtilities;

import org.tmatesoft.svn.core.SVNException;
import org.tmatesoft.svn.core.wc.SVNRevision;
import org.tmatesoft.svn.core.wc.SVNWCClient;

public final class KeywordPropertyHandler implements SvnCommand {
  private final WindowContext context;
  
  private final ChangeOptionsPanel settings;
  
  private final FileTargets projectModel;
  
  private final MainWindowController owner;
  
  public KeywordPropertyHandler(WindowContext context, ChangeOptionsPanel settings, FileTargets projectModel, MainWindowController owner) {
    Preconditions.checkNotNull(context);
    Preconditions.checkNotNull(settings);
    Preconditions.checkNotNull(projectModel);
    Preconditions.checkNotNull(owner);
    this.context = context;
    this.settings = settings;
    this.projectModel = projectModel;
    this.owner = owner;
  }
  
  public final void execute(LocalPath localPath, ClientFactory clientFactory, TagResult eventHandlerFactory, ChangeTracker changeTracker, ProgressListener progressListener, ResultCallback stateWriter) throws SVNException {
    final FiveStateFlags keywords = readKeywords(clientFactory, eventHandlerFactory, progressListener, localPath);
    // The options panel is a Swing component, so applying the result is queued to the event
    // dispatch thread.
    SwingUtilities.invokeLater(new Runnable() {
          public final void run() {
            KeywordPropertyHandler.applyResult(KeywordPropertyHandler.this, keywords);
          }
        });
  }
  
  private FiveStateFlags readKeywords(ClientFactory clientFactory, TagResult eventHandlerFactory, ProgressListener progressListener, LocalPath lp) throws SVNException {
    SVNWCClient client = clientFactory.createWCClient(eventHandlerFactory.createEventHandler(progressListener, false));
    PropertyReader reader = new PropertyReader();
    // gives up (returns null) after about 100 files
    int limit = 100;
    Iterator i = new ProgressIterator2(this.projectModel.items, progressListener);
    while (i.hasNext()) {
      WorkingCopyNode item = (WorkingCopyNode)i.next();
      File file = lp.fileOf(item.path);
      // Reads the working-copy value, not recursively, and the reader receives it as the handler.
      client.doGetProperty(file, "svn:keywords", SVNRevision.WORKING, 
          SVNRevision.WORKING, false, reader);
      // When the reader's applyValue() returns false, the read ends with null.
      if (!reader.applyValue())
        return null; 
      // limit is checked before each decrement, so up to 101 items pass; the 102nd makes the read
      // return null after its property was fetched.
      if (limit < 0)
        return null; 
      limit--;
    } 
    return reader.store;
  }
  
  private void applyKeywords(FiveStateFlags flags) {
    // flags can be null here when the read stopped early; setValues receives it unchanged before
    // the context check.
    this.settings.setValues(flags);
    if (!this.context.contains(this.settings))
      return; 
    // The values are read back from the panel after the check, and those values are what gets
    // written.
    final FiveStateFlags finalKeywords = this.settings.getValues();
    SetPropertyOperation operation = new SetPropertyOperation(this.projectModel.items, "svn:keywords", false) {
        public final String transform(String value) {
          ChangeFlags currentFlags = KeywordSupport.parseKeywords(value);
          // Each item's current keywords are parsed and combined with the panel's flags through
          // toStateRecord.
          ChangeFlags result = finalKeywords.toStateRecord(currentFlags);
          // No keyword left removes the property.
          return result.describe().length() > 0 ? result.describe() : null;
        }
      };
    UpdateRunner.execute(this.owner, operation, ResourceKey.of(KeywordLabels.getDialogTitle()));
  }
  
  /**
   * Static entry point that lets the anonymous Runnable reach the private applyKeywords.
   */
  public static final void applyResult(KeywordPropertyHandler service, FiveStateFlags keywords) {
    service.applyKeywords(keywords);
  }
}
