/*
 * File selection whose list comes from a project context. applyState must run first; each other
 * method then wraps that stored list in a selection, an unversioned scan or a commit task.
 */
package talvatra;

import java.util.HashSet;
import java.util.List;

public final class FileSelection extends FileSelectionBase
{
    private List files;


    public FileSelection(ServiceLocator servicelocator)
    {
        super(new FileStatusProvider(servicelocator, false));
    }


    public final void applyState(ProjectContext activitycontext)
    {
        applySettings(activitycontext.settings);
        files = activitycontext.createPanel().items;
    }


    public final FileSetSelection getSelection(boolean flag)
    {
        // The list is copied into a HashSet, so duplicate files collapse into one entry.
        return new FileSetSelection(new HashSet(files), flag, this);
    }


    public final UnversionedScanOperation createTreeModel(boolean flag)
    {
        return new UnversionedScanOperation(files, this, false);
    }


    public final CommitTask createTableModel(boolean flag, CommitPacketHolder packetholder)
    {
        return new CommitTask(files, false, this, packetholder);
    }

}
