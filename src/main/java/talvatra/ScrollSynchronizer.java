package talvatra;

import java.awt.Point;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Keeps the scroll views of all viewers of a group scrolled in sync.
 * <p/>
 * Horizontally, the scroll views are simply scrolled to the same X position.
 * <p/>
 * Vertically, the line range in the middle of the scrolled view is mapped to the corresponding
 * range of each other view, and that view is scrolled so that the corresponding position appears
 * in its middle.
 */
public final class ScrollSynchronizer implements ChangeListener {
    private final ComponentHost group;
    private final Map lastPositions = new HashMap();
    /**
     * True while this listener moves other views, so their change events are ignored.
     */
    private boolean syncing;

    public ScrollSynchronizer(ComponentHost group) {
        Preconditions.checkNotNull(group);
        this.group = group;

        // Only views present at construction are registered; views added later are not synced.
        for (final Iterator it = group.getModel().getItems(); it.hasNext(); ) {
            final EditorViewport dh = (EditorViewport) it.next();
            EditorViewport de;
            de = dh;
            de.addChangeListener(this);
        }
    }

    public final void stateChanged(ChangeEvent e) {
        // If the change is caused by my own scrolling of the views, ignore it
        if (this.syncing) {
            return;
        }

        final EditorViewport changedHolder = (EditorViewport) e.getSource();
        final Point lastPosition = (Point) this.lastPositions.get(changedHolder);
        final Point newPosition = changedHolder.getViewPosition();

        // Events that leave the position unchanged are ignored.
        if (lastPosition != null && lastPosition.equals(newPosition)) {
            return;
        }

        // The first event from a view counts as vertical, because no earlier position is known.
        final boolean verticalScrolling = lastPosition == null || lastPosition.y != newPosition.y;

        Preconditions.check(!this.syncing);
        this.syncing = true;

        try {
            for (final Iterator it = this.group.getModel().getItems(); it.hasNext(); ) {
                final EditorViewport dh = (EditorViewport) it.next();
                EditorViewport curHolder;

                curHolder = dh;

                if (curHolder != changedHolder) {
                    this.syncViewport(changedHolder, curHolder, verticalScrolling);
                }

                // Positions of all views are recorded after syncing. The next event from a synced
                // view then compares against where it was moved to.
                this.lastPositions.put(curHolder, curHolder.getViewPosition());
            }
        }
        finally {
            Preconditions.check(this.syncing);
            this.syncing = false;
        }
    }

    private void syncViewport(EditorViewport changedHolder, EditorViewport curHolder, boolean verticalScrollingChanged) {
        // Keep the same X-scroll position, as far as the target view allows
        final int x = Math.min(changedHolder.getViewRect().x, curHolder.editor.getWidth() - curHolder.getViewRect().width);
        int y;

        if (verticalScrollingChanged) {
            // Compute the y position that corresponds to the current Y-position of the scrolled view
            y = this.computeTargetY(changedHolder, curHolder);
        } else {
            // A purely horizontal scroll keeps the target's y position.
            y = curHolder.getViewRect().y;
        }

        curHolder.setViewPosition(new Point(x, y));
    }

    private int computeTargetY(EditorViewport sourceHolder, EditorViewport targetHolder) {
        // Gather source information
        final int sourceMiddleY = sourceHolder.getViewRect().y + sourceHolder.getViewRect().height / 2;
        final TextLine sourceLine = RowGeometry.itemAt(sourceHolder.editor, sourceMiddleY);
        if (sourceLine == null) {
            // Without a line or range at the middle, the target keeps its current position.
            return targetHolder.getViewPosition().y;
        }
        final PairProvider sourceMiddleRange = TextRange.create((EditorDocument) sourceLine.textBlock.document, sourceLine.lineGroup);
        if (sourceMiddleRange == null) {
            return targetHolder.getViewPosition().y;
        }

        // Get the first source range that 'resolves' in the target viewer
        PairProvider sourceRangeBefore;
        // Starts at the middle range itself and follows PairNavigator.previous until a range
        // resolves in the target.
        for (sourceRangeBefore = sourceMiddleRange; sourceRangeBefore != null; sourceRangeBefore = PairNavigator.previous(sourceRangeBefore)) {
            if (this.group.resolve(targetHolder, sourceRangeBefore) != null) {
                break;
            }
        }
        if (sourceRangeBefore == null) {
            return targetHolder.getViewPosition().y;
        }

        // Get the last source range that 'resolves' in the target viewer
        PairProvider sourceRangeAfter;
        // Starts at the middle range itself and follows PairNavigator.next until a range resolves
        // in the target.
        for (sourceRangeAfter = sourceMiddleRange; sourceRangeAfter != null; sourceRangeAfter = PairNavigator.next(sourceRangeAfter)) {
            if (this.group.resolve(targetHolder, sourceRangeAfter) != null) {
                break;
            }
        }
        if (sourceRangeAfter == null) {
            return targetHolder.getViewPosition().y;
        }

        // Get the corresponding target ranges for the before and after ranges
        final PairProvider targetRangeBefore = this.group.resolve(targetHolder, sourceRangeBefore);
        final PairProvider targetRangeAfter = this.group.resolve(targetHolder, sourceRangeAfter);

        // Determine the vertical position of the source middle range
        final boolean forward = sourceRangeBefore.getPrimary() == sourceMiddleRange.getPrimary() && sourceRangeBefore.getSecondary() == sourceMiddleRange.getSecondary() && sourceRangeAfter.getPrimary() == sourceMiddleRange.getPrimary() && sourceRangeAfter.getSecondary() == sourceMiddleRange.getSecondary();
        final int sourceBefore = forward ? RowGeometry.topOf(sourceHolder.editor, sourceRangeBefore) : RowGeometry.bottomOf(sourceHolder.editor, sourceRangeBefore);
        final int sourceAfter = forward ? RowGeometry.bottomOf(sourceHolder.editor, sourceRangeAfter) : RowGeometry.topOf(sourceHolder.editor, sourceRangeAfter);
        // Example: before 200, after 300 and middle 250 give 0.5.
        double sourceRelative = (sourceMiddleY - (double) sourceBefore) / ((double) sourceAfter - sourceBefore);
        Preconditions.check(0 <= sourceRelative && sourceRelative <= 1.0);

        // ---- At this point, we have found the sourceRelative, which is the relative position of the source middle
        // ---- between sourceRangeBefore and sourceRangeAfter

        // Determine the corresponding vertical position (y) in the target viewer
        final TextEditor targetEditor = targetHolder.editor;
        final int targetHeight = targetHolder.getViewRect().height;
        final int targetBefore = forward ? RowGeometry.topOf(targetEditor, targetRangeBefore) : RowGeometry.bottomOf(targetEditor, targetRangeBefore);
        final int targetAfter = forward ? RowGeometry.bottomOf(targetEditor, targetRangeAfter) : RowGeometry.topOf(targetEditor, targetRangeAfter);
        // Example: target before 1000, after 1200 and relative 0.5 give 1100. With a 400-high view
        // the scroll position is 900, clamped to between 0 and editor height minus view height.
        final int targetY = RoundingUtil.roundToInt(targetBefore + sourceRelative * (targetAfter - targetBefore));

        // ---- At this point, we have found the targetY, which is the absolute position in the target viewer that corresponds
        // ---- to the middle of the source viewer

        // Now position the scroll target, so that targetY appears on an imaginary horizontal line through the middle
        // ---- of the target view
        return IntMath.clamp(0, Math.max(0, targetY - RoundingUtil.roundToInt(0.5D * targetHeight)), targetEditor.getHeight() - targetHeight);
    }
}
