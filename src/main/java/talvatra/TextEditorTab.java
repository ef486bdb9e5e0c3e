/*
 * A single-file text editor built from the diff panel's view and editor parts. The constructor
 * creates the view first, then an undo manager bound to the view's editor, then a save action that
 * reads both back through this object. load fills a new editor document from a stream, one entry
 * per line, and then gives the output target to the save action. Closing is allowed only if the
 * save action approves, and the menu bar exposes save, undo and redo, clipboard actions, and
 * window cycling.
 */
package talvatra;

import java.awt.Color;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Iterator;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JMenuBar;

/**
 * <p>
 * A component to edit a text file and save it again, based on the diff panel.
 * </p>
 */
public final class TextEditorTab implements DisplayStyle {
    public final EditorHost owner;
    public final ScrollableDiffPanel view;
    public final UndoRedoManager undoManager;
    private final SaveAction saveAction;

    public TextEditorTab(EditorHost owner, WindowContext options) {
        Preconditions.checkNotNull(owner);

        this.owner = owner;

        // The view must exist first because the undo manager is built from its editor.
        this.view = new ScrollableDiffPanel(this, false);
        this.undoManager = UndoRedoManager.create(view.viewport.editor);
        // The save action is handed this tab during construction; it reaches undoManager, view and
        // owner only later, when it is used.
        this.saveAction = new SaveAction(this, options);
    }

    public JMenuBar createMenuBar(final AppAction inverseToggleAction) {
        final JMenuBar ret = new JMenuBar();

        // All three menus are added before assignMnemonics, so mnemonics are assigned across the
        // whole menu bar in one pass.
        final MnemonicAssigner manager = MnemonicAssigner.create();

        MenuUtil.addMenu(ret, createFileMenu(inverseToggleAction), manager);
        MenuUtil.addMenu(ret, createEditMenu(), manager);
        MenuUtil.addMenu(ret, createToolsMenu(), manager);

        manager.assignMnemonics();
        return ret;
    }

    public JComponent getView() {
        return getViewComponent();
    }

    public void load(StreamSource source, OutputStreamSource target) throws IOException {

        LineCollector lineCollector = new LineCollector();
        // InputStreamReader without a charset decodes with the platform default, the same charset
        // SaveAction uses to write.
        List lines = lineCollector.readAllLines(new InputStreamReader(source.openStream()));

        // Every line is inserted with this one key, and the merger always returns it, so the
        // document has a single undivided source.
        final NullOrderKey highestPrio = new NullOrderKey();
        ResultMerger structureProcessor = new ResultMerger() {
            public Prioritized merge(TextLine fromOurs, TextLine fromOthers) {
                return highestPrio;
            }
        };
        LineBuffer lineBuffer = new LineBuffer();
        LineArrayCollector lineArrayCollector = new LineArrayCollector();

        EditorDocument d = new EditorDocument(
                new EmptyNodeProvider(), UndoableDocument2.wrap(structureProcessor), lineBuffer, lineArrayCollector);

        Iterator i = lines.iterator();
        while (i.hasNext()) {
            String line = (String) i.next();
            // One trailing newline is removed before insertion, so "abc\n" is stored as "abc".
            if (line.endsWith("\n")) {
                line = line.substring(0, line.length() - 1);
            }
            d.insertAtEnd(line, highestPrio);
        }

        EditorViewport v = view.viewport;
        // The new document replaces the viewport editor's current one.
        v.editor.setDocument(d);

        // The target is set last, after the document is in place. This resets the save marker,
        // registers the save action's listeners, and recomputes whether Save is enabled.
        saveAction.setEditedFile(target);
    }

    public Color getForegroundColor() {
        return Color.black;
    }

    public Color getDisabledColor() {
        return Color.lightGray;
    }

    public boolean isShowWhiteSpaces() {
        return false;
    }

    public int getTabSize() {
        // Tabs are shown four columns wide.
        return 4;
    }

    public CellRenderer getLineNumberRenderer() {
        // A new renderer is created on every call.
        return new LineNumberRenderer();
    }

    public boolean canClose() {
        // Closing depends on the save action, which may ask the user to save or discard first.
        return saveAction.confirmClose();
    }

    public SourceProvider getSourceProvider() {
        // No source provider is offered, so callers get null.
        return null;
    }

    private JComponent getViewComponent() {
        return view.component;
    }

    private JMenu createFileMenu(final AppAction inverseToggleAction) {
        final JMenu ret = new JMenu(CommonTexts.fileMenuTitle());

        ret.add(saveAction);

        // The separator and the toggle item are added only when a toggle action is supplied.
        if (inverseToggleAction != null) {
            ret.addSeparator();
            ret.add(inverseToggleAction);
        }
        return ret;
    }

    private JMenu createEditMenu() {
        final MenuBuilder ret = new MenuBuilder(CommonTexts.editMenuTitle(), false);
        ret.addItem(undoManager.undoButton);
        ret.addItem(undoManager.redoButton);
        // This runs after undo and redo and before the clipboard items are added.
        ret.updateSeparatorState();
        ret.addItem(new CutAction(view));
        ret.addItem(new CopyTextAction(view));
        ret.addItem(new PasteAction(view));
        return ret.getMenu();
    }

    private JMenu createToolsMenu() {
        final MenuBuilder ret = new MenuBuilder(CommonTexts.searchMenuTitle(), false);
        // One cycling action supplies three entries: itself plus its forward and backward items.
        WindowCycleAction forBinding = new WindowCycleAction(view, owner.window);
        ret.addItem(forBinding);
        ret.addItem(forBinding.forwardItem);
        ret.addItem(forBinding.backwardItem);
        return ret.getMenu();
    }

}
