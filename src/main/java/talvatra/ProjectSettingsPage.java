/*
 * Keeps a working list of FileTypeCommand entries in items, which the two-column table model reads
 * for its rows. save binds the page to an EntryCollection and refills items; from then on every
 * change to items is mirrored into that collection, and the table is told its rows changed. The
 * single-entry editor methods load an entry into the pattern, command and run-in fields, reset
 * them, or build a new entry from them. editorList stays null until save runs, so items must not
 * change before save.
 */
package talvatra;

import javax.swing.JComponent;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Settings page of the external editors: which program opens the files whose names match the
 * patterns, and whether it runs in the file's directory or in the program's working directory.
 * The first matching entry wins; other files open in the built-in editor. Changes go
 * straight into the list given to save.
 */
public final class ProjectSettingsPage implements ConfigurablePanelContent, TransactionVisitor {
  /**
   * Holds only FileTypeCommand objects; getValueAt and setValue cast each element.
   */
  private final ObservableList items = new ObservableList();
  private final ClearableTextField patternsField = new ClearableTextField(ExternalToolStrings.getFilePatternTitle());
  private final PathOptions commandFields = new PathOptions();
  private final BooleanOption runIn;
  private final ColumnTableModel tableModel = new ColumnTableModel() {
    public String[] computeColumnNames() {
      return new String[] { ExternalToolStrings.getFilePatternTitle(), ExternalToolStrings.getOpenTitle() };
    }

    public int getRowCount() {
      return items.size();
    }

    public Object getRowValue(int row) {
      return items.get(row);
    }

    public Object getValueAt(int row, int column) {
      FileTypeCommand entry = (FileTypeCommand) items.get(row);
      // Column 0 shows the patterns; every other column shows the editor's command.
      return column == 0 ? entry.getPatterns() : (Object) entry.getEditor().command;
    }
  };
  private final MoveItemPanel listPanel;
  private final String productName;
  private EntryCollection editorList;

  /**
   * productName names the program in the page's hint.
   */
  public ProjectSettingsPage(InputFailureHandler failureHandler, String productName) {
    this.productName = productName;
    runIn = BooleanOption.create(ExternalToolStrings.getRunInLabel(), ExternalToolStrings.getWorkingDirectoryLabel(productName),
        ExternalToolStrings.getFileDirectoryLabel());
    tableModel.initialize();
    // This page is passed in together with failureHandler; its convertValue reports bad input as
    // an InvalidInputException that names the field at fault.
    listPanel = MoveItemPanel.create(tableModel, this, failureHandler);
    items.addChangeListener(new ChangeListener() {
      public void stateChanged(ChangeEvent e) {
        // Clearing and then refilling keeps editorList in the same order as items.
        editorList.clear();
        editorList.addAll(items);
        tableModel.fireRowsChanged();
      }
    });
  }

  public final String getTitle() {
    return ExternalToolStrings.getExternalToolsTitle();
  }

  public final JComponent createComponent() {
    MnemonicAssigner mnemonics = MnemonicAssigner.create();
    listPanel.decorate(mnemonics);
    mnemonics.addEditor(patternsField);
    commandFields.addTo(mnemonics);
    runIn.forEachButton(mnemonics);
    mnemonics.assignMnemonics();

    ButtonBarPanel list = new ButtonBarPanel(TableScrollPane.create(listPanel.table),
        new NoteTextArea("Files that no entry matches open in " + productName + " built-in editor."), listPanel);

    FormPanelBuilder builder = new FormPanelBuilder();
    builder.addRowLeftStretched();
    builder.addRowLeftStretched3();
    builder.addRowRightStretched();
    builder.addRowLeft();
    builder.addRowLeft2();
    builder.addRowRight();
    builder.addRowLeft2();
    builder.addRowLeft();
    builder.addRowLeft2();
    builder.addRowLeft();
    builder.addRowLeft2();
    builder.addRowLeft();
    builder.addRowLeft2();
    builder.addRowLeft();
    builder.addComponent(new NoteTextArea(ExternalToolStrings.getPatternListHelp()), 0, 0, 1, 3);
    builder.addComponent(list.buildPanel(), 2, 0, 1, 3);
    builder.addEditor(patternsField, 4, 0);
    builder.addEditor(commandFields.pathField, 6, 0);
    builder.addEditor(commandFields.secondaryField, 8, 0);
    builder.addEditor(runIn, 10, 0);
    return builder.panel;
  }

  /**
   * Shows the entries of the list and edits it from now on.
   */
  public final void save(EntryCollection editorList) {
    // Assigned before items is refilled, so the change listener copies into this collection and
    // not into a former one or null.
    this.editorList = editorList;
    // The refill runs inside an update bracket; finally makes sure endUpdate runs even if addAll
    // throws.
    items.updates.beginUpdate();
    try {
      items.clear();
      items.addAll(editorList);
    } finally {
      items.updates.endUpdate();
    }
  }

  // The editor of one entry

  public final void clear() {
    // A blank entry: no patterns, an empty command, and runIn set to true.
    patternsField.setText2(null);
    commandFields.copyFrom(new ExternalCommand());
    runIn.setValue(true);
  }

  public final void setValue(Object value) {
    FileTypeCommand entry = (FileTypeCommand) value;
    patternsField.setText2(entry.getPatterns());
    commandFields.copyFrom(entry.getEditor());
    runIn.setValue(entry.inFileDirectory);
  }

  public final Object convertValue(Object value) throws InvalidInputException {
    // An empty pattern field yields null and rejects the entry, with the field named in the
    // exception.
    String patterns = patternsField.getNonEmptyText();
    if (patterns == null) {
      throw new InvalidInputException(patternsField, ExternalToolStrings.getEmptyPatternMessage());
    }
    commandFields.validate(false);
    // A fresh ExternalCommand and FileTypeCommand are made on each call, so the returned entry is
    // built from the fields and not from the entry last shown.
    ExternalCommand editor = new ExternalCommand();
    commandFields.copyTo(editor);
    FileTypeCommand entry = new FileTypeCommand(patterns, editor);
    entry.inFileDirectory = runIn.getValue();
    return entry;
  }

  public final void commit() {
    // Committing only resets the entry fields.
    clear();
  }

  public final ObservableList getEditor() {
    // Returns the live list itself; changes to it reach editorList through the listener.
    return items;
  }
}
