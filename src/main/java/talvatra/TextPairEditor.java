/*
 * Side-by-side editor for the two documents of a DiffInput. Each document sits in an
 * EditorViewport with its own scroll pane and ScrollBarMarkers, and a ViewportConnector is placed
 * between the two panes. A FocusGroup spans both fields, and BlockNavigator, ScrollSynchronizer
 * and ZoomWheelListener are all created with this editor. setModel installs the documents and
 * their editable flags and then calls updateState. resolve maps a line group on one side to the
 * range its partner covers in the other field's document.
 */
package talvatra;

import java.awt.Dimension;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JScrollPane;

public final class TextPairEditor implements ComponentHost {

    private final ScrollBarMarkers leftAdapter;
    private final ScrollBarMarkers rightAdapter;
    public final JComponent panel;
    private final String caption;
    private final String hint;
    public final EditorViewport leftField;
    public final EditorViewport rightField;
    private final FocusGroup fieldGroup;
    private final ViewportConnector linkedFields;
    private final BlockNavigator modelBinder;
    public DiffInput model;
    public RelativeName viewState;

    public TextPairEditor(DisplayStyle displayStyle, String title, String emptyText) {
        Preconditions.checkNotNull(displayStyle);
        Preconditions.checkNotNull(title);
        Preconditions.checkNotNull(emptyText);
        caption = title;
        hint = emptyText;
        // The left field gets a CompactScrollPane, while the right one gets a plain JScrollPane.
        leftField = EditorViewport.create(displayStyle, new CompactScrollPane());
        // Both editors start disabled, and only setModel enables them, according to the model's
        // editable flags.
        leftField.editor.setEnabled(false);
        leftAdapter = new ScrollBarMarkers(leftField);
        rightField = EditorViewport.create(displayStyle, new JScrollPane());
        rightField.editor.setEnabled(false);
        rightAdapter = new ScrollBarMarkers(rightField);
        fieldGroup = new FocusGroup(new EditorViewport[]{leftField, rightField});
        linkedFields = new ViewportConnector(leftField, rightField);
        modelBinder = new BlockNavigator(this);
        // Neither of these two objects is stored in a field here.
        new ScrollSynchronizer(this);
        new ZoomWheelListener(linkedFields, this);
        // The panel is built last because buildPanel reads the caption, the hint, the adapters,
        // both fields and the connector, all of which are assigned above it.
        panel = buildPanel();
    }

    public final FocusGroup getModel() {
        return fieldGroup;
    }

    public final PairProvider resolve(EditorViewport fieldPane, PairProvider parent) {
        // The primary line's lineGroup must be a LinkedNode. When it has no partner, the result is
        // null; otherwise it is the partner's range in fieldPane's document.
        LinkedNode lineProvider = (LinkedNode)parent.getPrimary().lineGroup;
        EditorDocument doc = fieldPane.editor.getEditorDocument();
        if (lineProvider.partner != null) {
            return TextRange.create(doc, lineProvider.partner);
        } else {
            return null;
        }
    }

    public final void setModel(DiffInput diffModel, RelativeName navController) {
        // Both fields are set before updateState runs.
        model = diffModel;
        viewState = navController;
        leftField.editor.setDocument(diffModel.left);
        leftField.editor.setEnabled(diffModel.leftEditable);
        rightField.editor.setDocument(diffModel.right);
        rightField.editor.setEnabled(diffModel.rightEditable);
        modelBinder.updateState();
    }

    public final void refresh() {
        leftField.repaint();
        // The connector is repainted along with the two fields so that the strip between them
        // stays in step.
        linkedFields.repaint();
        rightField.repaint();
    }

    /**
     * This toggles the viewports themselves, not the inner editors whose enabled state setModel
     * sets.
     */
    public final void setFieldsEnabled(boolean enabled) {
        leftField.setEnabled(enabled);
        rightField.setEnabled(enabled);
    }

    private JComponent buildPanel() {
        FormPanelBuilder form = new FormPanelBuilder();
        // The ints returned here are used as positions below. The caption and hint labels go to
        // colCenter at rowFieldTop and rowDividerBottom. The five parts then go to col2 at the
        // five returned indices, in the order marker, field, connector, field, marker.
        int rowScrollBottom = form.addRowLeftStretched();
        int rowFieldTop = form.addRowRightStretched();
        int rowDividerTop = form.addRowLeftStretched();
        int rowDividerBottom = form.addRowRightStretched();
        int rowScrollTop = form.addRowLeftStretched();
        int colCenter = form.addRowCenter();
        form.addComponent(new JLabel(caption), colCenter, rowFieldTop);
        form.addComponent(new JLabel(hint), colCenter, rowDividerBottom);
        form.addRowLeft2();
        int col2 = form.addRowRight();
        form.addComponent(leftAdapter, col2, rowScrollBottom);
        form.addComponent(leftField.scrollPane, col2, rowFieldTop);
        form.addComponent(linkedFields, col2, rowDividerTop);
        form.addComponent(rightField.scrollPane, col2, rowDividerBottom);
        form.addComponent(rightAdapter, col2, rowScrollTop);
        // Both fields share a preferred size of 300 by 300 pixels.
        Dimension size = new Dimension(300, 300);
        leftField.setPreferredSize(size);
        rightField.setPreferredSize(size);
        return form.panel;
    }
}
