/*
 * Keeps a two-pane diff editor in step with two tables: a filtered log table and a table of
 * pending changes. Selection events from either table trigger a debounced execute, built with a
 * delay argument of 50. When the selected log entry still maps to the editor's current input,
 * execute keeps that input and restores the saved view state. Otherwise it shows the selected
 * pending change, else the selected log entry, else an empty input. View state is recaptured after
 * each switch and whenever either editor field reports a change.
 */
package talvatra;

import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public final class SelectionSynchronizer2 extends Debouncer implements ListSelectionListener, ChangeListener
{
  private final ProjectTableModel tableModel;
  private final DocumentCache documentCache;
  /**
   * Shared blank input shown when nothing is selected: all flags false and two empty line buffers.
   */
  private final DiffInput emptyInput = new DiffInput(new FileStatusStyles(), new StatusStyles(), false, false, false,
                                                      false, new LineBuffer(), new LineBuffer());
  private ViewState viewState;
  private final FilterableTableModel filterModel;
  private final TextPairEditor editor;

  /**
   * The only way to create the listener, since the constructor is private; the same instance
   * listens to both tables' selection models.
   */
  public static final void install(FilterableTableModel filterModel, ProjectTableModel tableModel, TextPairEditor textPairEditor,
                                   DocumentCache documentCache) {
    SelectionSynchronizer2 selectionSynchronizer = new SelectionSynchronizer2(filterModel, tableModel, textPairEditor, documentCache);
    filterModel.table.getSelectionModel().addListSelectionListener(selectionSynchronizer);
    tableModel.table.getSelectionModel().addListSelectionListener(selectionSynchronizer);
  }

  private SelectionSynchronizer2(FilterableTableModel filterModel, ProjectTableModel tableModel, TextPairEditor textPairEditor,
                                DocumentCache documentCache) {
    super(50, true);
    Preconditions.checkNotNull(filterModel);
    Preconditions.checkNotNull(tableModel);
    Preconditions.checkNotNull(textPairEditor);
    Preconditions.checkNotNull(documentCache);
    this.filterModel = filterModel;
    this.tableModel = tableModel;
    editor = textPairEditor;
    this.documentCache = documentCache;
    // Any change reported by either field recaptures viewState, so a later restore returns to the
    // latest position.
    textPairEditor.leftField.addChangeListener(this);
    textPairEditor.rightField.addChangeListener(this);
  }

  public final void valueChanged(ListSelectionEvent event) {
    trigger();
  }

  public final void stateChanged(ChangeEvent ce) {
    viewState = ViewState.capture(editor, tableModel);
  }

  public final void execute() {
    ListingNode selectedLogEntry;
    if ((selectedLogEntry = (ListingNode) TableRows.getSelectedRow(filterModel.table)) != null) {
      LogTarget logTarget = selectedLogEntry.name;
      DiffInput input;
      // This is an identity comparison, so the shortcut applies only when the cache returns the
      // very same DiffInput object for the target.
      if ((input = documentCache.getDocument(logTarget)) == editor.model) {
        // If restore fails, control falls through and the view is rebuilt from the selections.
        if (viewState != null && ViewState.restore(viewState, editor, filterModel, tableModel)) {
          editor.refresh();
          return;
        }
      }
    }
    ItemBinding selectedPendingChange;
    // A pending-change selection takes precedence over the log entry.
    if ((selectedPendingChange = (ItemBinding) TableRows.getSelectedRow(tableModel.table)) == null) {
      if (selectedLogEntry == null) {
        clearView();
        return;
      }
      showLogItem(selectedLogEntry);
    } else {
      showPendingItem(selectedPendingChange);
    }
    viewState = ViewState.capture(editor, tableModel);
  }

  private void clearView() {
    editor.setModel(emptyInput, null);
  }

  private void showLogItem(ListingNode entryData) {
    Preconditions.checkNotNull(entryData);
    DiffInput input = documentCache.getDocument(entryData.name);
    editor.setModel(input, entryData.name.getRoot());
  }

  private void showPendingItem(final ItemBinding changeProcess) {
    Preconditions.checkNotNull(changeProcess);
    final LinkedNode block = changeProcess.entry != null ? changeProcess.entry.node : null;
    DiffInput input = documentCache.getDocument(changeProcess.resource);
    // Only when the input changes is the model replaced and a second reveal queued to run after
    // the current event-thread work; the immediate reveal below runs in both cases.
    if (editor.model != input) {
      editor.setModel(input, changeProcess.resource.getRoot());
      SwingUtilities.invokeLater(new Runnable() {
                    public final void run() {
                      SelectionSynchronizer2.revealLater(SelectionSynchronizer2.this, block);
                    }
                });
    }
    revealNode(block);
  }

  private void revealNode(LinkedNode blockDiff) {
    // Null when the pending change has no entry, so there is nothing to reveal.
    if (blockDiff == null) {
      return;
    }
    EditorDocument fileContents = editor.rightField.editor.getEditorDocument();
    PairProvider provider = TextRange.create(fileContents, blockDiff);
    // A null range leaves the view untouched.
    if (provider == null) {
      return;
    }
    // Scrolls the right pane with fraction 0.5, then moves its caret to the range.
    TextViewUtil.scrollToFraction(editor.rightField, provider, 0.5);
    TextViewUtil.moveCaretTo(editor.rightField, provider);
  }

  /**
   * Static bridge called by the runnable queued in showPendingItem.
   */
  public static final void revealLater(SelectionSynchronizer2 synchronizer, LinkedNode block) {
    synchronizer.revealNode(block);
  }
}
