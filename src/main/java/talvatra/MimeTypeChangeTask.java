/*
 * A command that reads the MIME type property of every target item, combines the values through a
 * detector, and hands the result to the file-type panel on the Swing event thread. If the window
 * still contains that panel, it then starts a property edit that sets the panel's MIME type on all
 * targets. The fetch gives up with null when the detector's accumulate returns false or the item
 * count passes the cut-off.
 */
package talvatra;

import java.util.Iterator;

import javax.swing.SwingUtilities;

import org.tmatesoft.svn.core.SVNException;
import org.tmatesoft.svn.core.SVNProperty;
import org.tmatesoft.svn.core.wc.SVNRevision;
import org.tmatesoft.svn.core.wc.SVNWCClient;

public final class MimeTypeChangeTask
    implements SvnCommand
{
    private final WindowContext repository;
    private final FileTypePanel fileSelection;
    private final FileTargets fileTable;
    private final MainWindowController commandManager;

    public MimeTypeChangeTask(WindowContext repository, FileTypePanel fileSelection, FileTargets fileTable, MainWindowController commandManager)
    {
        Preconditions.checkNotNull(repository);
        Preconditions.checkNotNull(fileSelection);
        Preconditions.checkNotNull(fileTable);
        Preconditions.checkNotNull(commandManager);

        this.repository = repository;
        this.fileSelection = fileSelection;
        this.fileTable = fileTable;
        this.commandManager = commandManager;
    }

    public final void execute(LocalPath localPath, ClientFactory clientFactory, TagResult eventHandlerFactory, ChangeTracker asyncHandler, ProgressListener progress, ResultCallback callback)
        throws SVNException
    {
        FileType mimeType = fetchMimeType(clientFactory, eventHandlerFactory, progress, localPath);
        // The fetch runs on the calling thread. The panel update is posted with invokeLater so the
        // Swing components are touched on the event thread.
        SwingUtilities.invokeLater(new Runnable()
        {
            public final void run()
            {
                MimeTypeChangeTask.notifyFetched(MimeTypeChangeTask.this, mimeType);
            }
        });
    }

    private FileType fetchMimeType(ClientFactory clientFactory, TagResult eventHandlerFactory, ProgressListener progressListener, LocalPath comparePath)
        throws SVNException
    {
        SVNWCClient client = clientFactory.createWCClient(eventHandlerFactory.createEventHandler(progressListener, false));
        // The detector is passed to doGetProperty as the property handler for each item.
        // accumulate then folds that value in, and getResult yields the combined type.
        PropertyStyleDetector predicate = new PropertyStyleDetector();
        // Stop looking for a common MIME type once too many items have been read
        int priority = 100;
        for (Iterator i = new ProgressIterator2(fileTable.items, progressListener); i.hasNext(); )
        {
            client.doGetProperty(comparePath.fileOf(((WorkingCopyNode)i.next()).path), SVNProperty.MIME_TYPE, SVNRevision.WORKING, SVNRevision.WORKING, false, predicate);
            if (!predicate.accumulate())
            {
                // Returns at the first item where accumulate reports false, without reading
                // further items.
                return null;
            }
            // priority is checked after each item and then decremented, so it reaches -1 after 101
            // items. A 102nd item therefore returns null after being read.
            if (priority < 0)
            {
                return null;
            }
            priority--;
        }
        // With no targets the loop is skipped and the detector's initial result is returned.
        return predicate.getResult();
    }

    private void setMimeType(FileType type)
    {
        fileSelection.setFileType(type);
        // The panel is updated even when the window no longer contains it; only the edit is
        // skipped then.
        if (!repository.contains(fileSelection))
        {
            return;
        }
        // The value written comes back from the panel, not directly from the fetched type.
        PropertyEdit command = new PropertyEdit(fileTable.items, SVNProperty.MIME_TYPE, fileSelection.getMimeType(), false);
        UpdateRunner.execute(commandManager, command, ResourceKey.of("Change MIME-Type"));
    }

    public static final void notifyFetched(MimeTypeChangeTask task, FileType type)
    {
        task.setMimeType(type);
    }
}
