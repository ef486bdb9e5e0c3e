/*
 * Project selection action that runs a SelectionOperation whose handler is a SmartMoveRunner.
 * perform answers a yes-or-no test on the targets and the selection. performWithTarget runs the
 * operation on the single selected item, and performWithSource runs it on all items of the
 * targets. Both go through ProjectCommandTask with the project's settings.
 */
package talvatra;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class SelectionHandler extends ProjectSelectionAction {
    private final WindowContext context;
    private SmartMoveDialog cache;

    public SelectionHandler(WindowContext context) {
        Preconditions.checkNotNull(context);
        this.context = context;
        this.setName(ActionFilters.source());
        this.setDescription(ActionFilters.target());
    }

    public final boolean perform(FileTargets targets, ItemSelection selection) {
        // Equivalent to "covered by CompareFilesTask.excludedTypes, or all inactive". It is false
        // only when neither holds.
        return !targets.isCoveredBy(CompareFilesTask.excludedTypes) && !selection.isAllInactive(true)?false:true;
    }

    public final void performWithTarget(ProjectContext project, ItemSelection selection) {
        Set items = Collections.singleton(selection.getSingle());
        // Passes true for the single-item target form and false for the source form.
        ProjectCommandTask.runOperation(project.settings, new SelectionOperation(items, true, this.newHandler(project)));
    }

    public final void performWithSource(ProjectContext project, FileTargets targets) {
        HashSet items = new HashSet(targets.items);
        ProjectCommandTask.runOperation(project.settings, new SelectionOperation(items, false, this.newHandler(project)));
    }

    private SmartMoveRunner newHandler(ProjectContext project) {
        // One SmartMoveDialog is created lazily and shared by every runner this handler makes.
        if(this.cache == null) {
            this.cache = new SmartMoveDialog();
        }

        return new SmartMoveRunner(this.cache, project, this.context);
    }
}
