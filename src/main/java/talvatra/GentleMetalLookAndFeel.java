/*
 * Extends Metal with a custom theme, replacement UI delegates and changed component defaults. The
 * constructor installs the theme; when Swing builds the defaults, initClassDefaults and
 * initComponentDefaults each let Metal fill the table first and then override or remove entries,
 * so the values here win. initComponentDefaults also edits the key bindings of text components,
 * tables, trees and split panes in the same table. initialize and uninitialize add and remove the
 * popup factory around Metal's own setup and teardown.
 */
package talvatra;

import java.awt.Color;
import java.awt.Component;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.Action;
import javax.swing.ActionMap;
import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.InputMap;
import javax.swing.KeyStroke;
import javax.swing.UIDefaults;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;
import javax.swing.plaf.BorderUIResource;
import javax.swing.plaf.InsetsUIResource;
import javax.swing.plaf.basic.BasicBorders;
import javax.swing.plaf.basic.BasicMenuItemUI;
import javax.swing.plaf.basic.BasicMenuUI;
import javax.swing.plaf.basic.BasicPasswordFieldUI;
import javax.swing.plaf.basic.BasicPopupMenuSeparatorUI;
import javax.swing.plaf.basic.BasicToolBarSeparatorUI;
import javax.swing.plaf.metal.MetalLookAndFeel;
import javax.swing.plaf.metal.MetalScrollBarUI;
import javax.swing.plaf.metal.MetalSplitPaneUI;
import javax.swing.plaf.metal.MetalToolTipUI;
import javax.swing.plaf.metal.MetalTreeUI;

/**
 * Look and feel based on Metal with gentle 3d effects.
 */
public final class GentleMetalLookAndFeel extends MetalLookAndFeel {

  /**
   * Stored as class names because UIDefaults loads each delegate class by name when a component
   * asks for its UI.
   */
  private static final String buttonUIClassName = FlatButtonUI.class.getName();
  private static final String checkBoxUIClassName = FocusRingCheckBoxUI.class.getName();
  private static final String comboBoxUIClassName = CustomComboBoxUI.class.getName();
  private static final String editorPaneUIClassName = AntialiasedEditorPaneUI.class.getName();
  private static final String menuUIClassName = BasicMenuUI.class.getName();
  private static final String menuItemUIClassName = BasicMenuItemUI.class.getName();
  private static final String passwordFieldUIClassName = BasicPasswordFieldUI.class.getName();
  private static final String popupMenuUIClassName = IconAlignedPopupMenuUI.class.getName();
  private static final String popupMenuSeparatorUIClassName = BasicPopupMenuSeparatorUI.class.getName();
  private static final String progressBarUIClassName = BevelProgressBarUI.class.getName();
  private static final String radioButtonUIClassName = FocusRingRadioButtonUI.class.getName();
  private static final String scrollBarUIClassName = MetalScrollBarUI.class.getName();
  private static final String splitPaneUIClassName = MetalSplitPaneUI.class.getName();
  private static final String tabbedPaneUIClassName = TabSeparatorUI.class.getName();
  private static final String tableHeaderUIClassName = ResizableTableHeaderUI.class.getName();
  private static final String tableUIClassName = FocusRepaintTableUI.class.getName();
  private static final String textFieldUIClassName = BackgroundTextFieldUI.class.getName();
  private static final String toolBarSeparatorUIClassName = BasicToolBarSeparatorUI.class.getName();
  private static final String toolTipUIClassName = MetalToolTipUI.class.getName();
  private static final String treeUIClassName = MetalTreeUI.class.getName();

  public GentleMetalLookAndFeel() {
    // Uses a WindowsFont theme by default.
    this(new WindowsFont());
  }

  /**
   * setCurrentTheme sets static state on MetalLookAndFeel, so the theme is not tied to this
   * instance. Each construction also calls TextFieldInput.setDefaultSelectOnFocus(true).
   */
  public GentleMetalLookAndFeel(CustomMetalTheme theme) {
    setCurrentTheme(theme);

    TextFieldInput.setDefaultSelectOnFocus(true);
  }

  public final String getID() {
    return "Q";
  }

  public final String getName() {
    return "Q";
  }

  public final String getDescription() {
    return "Q-Look and Feel with gently 3d-effect. (C) 2005 by Alex Example";
  }

  public final boolean isNativeLookAndFeel() {
    return false;
  }

  public final boolean isSupportedLookAndFeel() {
    return true;
  }

  /**
   * putDefaults replaces Metal's entry for each listed key. The "ClassLoader" entry makes
   * UIDefaults load these delegate classes through this class's loader.
   */
  public final void initClassDefaults(UIDefaults table) {
    super.initClassDefaults(table);

    final Object[] uiDefaults = {
      "ClassLoader", getClass().getClassLoader(),
      "ButtonUI", buttonUIClassName,
      "CheckBoxUI", checkBoxUIClassName,
      "ComboBoxUI", comboBoxUIClassName,
      "EditorPaneUI", editorPaneUIClassName,
      "MenuUI", menuUIClassName,
      "MenuItemUI", menuItemUIClassName,
      "PasswordFieldUI", passwordFieldUIClassName,
      "PopupMenuUI", popupMenuUIClassName,
      "PopupMenuSeparatorUI", popupMenuSeparatorUIClassName,
      "ProgressBarUI", progressBarUIClassName,
      "RadioButtonUI", radioButtonUIClassName,
      "ScrollBarUI", scrollBarUIClassName,
      "SplitPaneUI", splitPaneUIClassName,
      "TabbedPaneUI", tabbedPaneUIClassName,
      "TableHeaderUI", tableHeaderUIClassName,
      "TableUI", tableUIClassName,
      "TextFieldUI", textFieldUIClassName,
      "ToolBarSeparatorUI", toolBarSeparatorUIClassName,
      "ToolTipUI", toolTipUIClassName,
      "TreeUI", treeUIClassName,
    };

    table.putDefaults(uiDefaults);
  }

  public final void initComponentDefaults(UIDefaults table) {
    super.initComponentDefaults(table);

    // Resolved on first lookup rather than now, so the focus color comes from the theme active at
    // that time. The same lazy value feeds several focus keys and the list cell border.
    UIDefaults.LazyValue focusColor = new UIDefaults.LazyValue() {
      public final Object createValue(final UIDefaults table) {
        return MetalLookAndFeel.getFocusColor();
      }
    };

    // Two variants of the control color, shared by the menu bar border and the separator colors.
    final Color menuBarLight = ColorUtils.adjust(MetalLookAndFeel.getControl(), 0.8, 1.15);
    final Color menuBarDark = ColorUtils.adjust(MetalLookAndFeel.getControl(), 0.8, 0.85);
    // One border instance serves as the focus highlight for both list and table cells; the empty
    // border adds one pixel on the left and right.
    final Border listCellBorder = BorderFactory.createCompoundBorder(new FocusColorBorder(focusColor), new EmptyBorder(0, 1, 0, 1));
    // Shared by text and password fields; the margin border applies each component's own margin
    // inside the field border.
    final BorderUIResource.CompoundBorderUIResource textFieldBorder = new BorderUIResource.CompoundBorderUIResource(new FieldBorder(), new BasicBorders.MarginBorder());
    final InsetsUIResource textMargin = new InsetsUIResource(1, 2, 1, 2);

    // Entries read back from the table, such as the list selection colors, the table and tree
    // foregrounds and "window", need super.initComponentDefaults and Metal's system colors to be
    // in place before this array is built.
    final Object[] appearance = {
      "Button.border", ButtonStateBorder.getInstance(),
      "Button.focus", focusColor,
      "Button.margin", new InsetsUIResource(1, 4, 1, 4),
      "Button.select", ColorUtils.adjust(MetalLookAndFeel.getControl(), 1.0, 0.95),
      "CheckBox.focus", focusColor,
      "CheckBox.border", new BorderUIResource.EmptyBorderUIResource(1, 0, 2, 1),
      "CheckBox.check", MetalLookAndFeel.getPrimaryControlShadow(),
      "CheckBox.icon", LookAndFeelCheckBoxIcon.getInstance(),
      "CheckBoxMenuItem.borderPainted", Boolean.FALSE,
      "ComboBox.selectionBackground", table.getColor("List.selectionBackground"),
      "ComboBox.selectionForeground", table.getColor("List.selectionForeground"),
      "LabelComponent.border", createLineBorder(),
      "List.focusCellHighlightBorder", listCellBorder,
      "Menu.border", new MenuBarBorder(),
      "MenuItem.borderPainted", Boolean.FALSE,
      "MenuBar.border", new TwoColorBorder(menuBarLight, menuBarDark),
      "PasswordField.border", textFieldBorder,
      "PasswordField.margin", textMargin,
      "PopupMenu.border", BevelBorder.getInstance(),
      "ProgressBar.foreground", MetalLookAndFeel.getPrimaryControl(),
      "ProgressBar.border", new Border() {
        // Draws a rounded outline from a ColorUtils.adjust variant of the component's own
        // background; with no component there is no background to derive it from, so nothing is
        // drawn. The translate is undone in finally.
        public final void paintBorder(final Component c, final Graphics g, final int x, final int y, final int w, final int h) {
          if (c == null) {
            return;
          }
          g.translate(x, y);
          try {
            g.setColor(ColorUtils.adjust(c.getBackground(), 1.0, 0.8));
            GraphicsUtils.drawRoundedRect((Graphics2D)g, 0, 0, w - 1, h - 1, 2, true);
          }
          finally {
            g.translate(-x, -y);
          }
        }

        public final Insets getBorderInsets(Component c) {
          // A new Insets on each call, leaving 2 pixels on every side for the outline.
          return new Insets(2, 2, 2, 2);
        }

        public final boolean isBorderOpaque() {
          return false;
        }
      },
      "RadioButton.border", new BorderUIResource.EmptyBorderUIResource(1, 0, 2, 1),
      "RadioButton.focus", focusColor,
      "RadioButton.check", MetalLookAndFeel.getPrimaryControlShadow(),
      "RadioButton.icon", RadioButtonIcon.getInstance(),
      "RadioButtonMenuItem.borderPainted", Boolean.FALSE,

      "Separator.background", menuBarLight,
      "Separator.foreground", menuBarDark,

      "SplitPane.dividerSize", new Integer(6),
      "SplitPane.border", null,
      "SplitPaneDivider.border", null,

      "ScrollBar.track", MetalLookAndFeel.getControl(),
      "ScrollBar.trackHighlight", ColorUtils.adjust(MetalLookAndFeel.getControl(), 1.0, 1.1),
      "ScrollBar.thumb", MetalLookAndFeel.getPrimaryControl(),
      "ScrollBar.thumbShadow", MetalLookAndFeel.getPrimaryControlDarkShadow(),
      "ScrollBar.thumbHighlight", MetalLookAndFeel.getPrimaryControl(),
      "ScrollBar.width", new Integer(17),
      "ScrollBar.border", ScrollBarBorder.getInstance(),

      "ScrollPane.border", new FieldBorder(),

      "TabbedPane.contentBorderInsets", new InsetsUIResource(6, 6, 6, 6),
      "TabbedPane.focus", focusColor,

      "Table.gridColor", MetalLookAndFeel.getControl(),
      "Table.focusCellHighlightBorder", listCellBorder,
      "Table.selectionBackgroundUnFocused", MetalLookAndFeel.getControl(),
      "Table.selectionForegroundUnFocused", table.getColor("Table.foreground"),
      "TableHeader.cellBorder", RaisedBorder.getBorder(),

      "TextField.border", textFieldBorder,
      "TextField.margin", textMargin,
      "TextArea.margin", textMargin,

      "ToggleButton.border", ToggleButtonBorder.getInstance(),

      "Tree.expandedIcon", new PlusMinusIcon(0x00, 0xFF) {
        // The expanded box fades from transparent white at the top to opaque white at the bottom
        // and shows a minus: one horizontal line at y = 4 from x = 2 to 6.
        public final void paintSign(final Graphics2D g) {
          g.drawLine(2, 4, 6, 4);
        }
      },
      "Tree.collapsedIcon", new PlusMinusIcon(0xFF, 0x00) {
        // The collapsed box uses the reverse fade and adds a vertical line at x = 4 from y = 2 to
        // 6, making a plus.
        public final void paintSign(final Graphics2D g) {
          g.drawLine(2, 4, 6, 4);
          g.drawLine(4, 2, 4, 6);
        }
      },
      "Tree.leftChildIndent", new Integer(6),
      "Tree.rightChildIndent", new Integer(10),
      "Tree.nofocusBackground", MetalLookAndFeel.getControl(),
      "Tree.nofocusForeground", table.getColor("Tree.foreground"),

      "Viewport.background", table.get("window"),
    };

    // putDefaults removes any key whose value is null, so the split pane and divider border
    // entries are dropped rather than set.
    table.putDefaults(appearance);

    // Metal's own bindings in these maps stay; the three clipboard shortcuts are added on top.
    addClipboardKeys(table, "TextField.focusInputMap");
    addClipboardKeys(table, "TextArea.focusInputMap");
    addClipboardKeys(table, "PasswordField.focusInputMap");

    // table.get resolves Metal's lazy input map and stores the result back in the table, so
    // removals here change the map that tables pick up later. Tables no longer bind Escape, Tab,
    // Shift+Tab, Ctrl+C or F2; trees lose Escape, Ctrl+A, Ctrl+C and F2, and split panes lose
    // every ancestor binding. Each lookup assumes Metal defined the key; a missing map throws
    // NullPointerException.
    final InputMap tableInputs = (InputMap)table.get("Table.ancestorInputMap");
    tableInputs.remove(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0));
    tableInputs.remove(KeyStroke.getKeyStroke(KeyEvent.VK_TAB, 0));
    tableInputs.remove(KeyStroke.getKeyStroke(KeyEvent.VK_TAB, KeyEvent.SHIFT_MASK));
    tableInputs.remove(KeyStroke.getKeyStroke(KeyEvent.VK_C, KeyEvent.CTRL_MASK));
    tableInputs.remove(KeyStroke.getKeyStroke(KeyEvent.VK_F2, 0));

    final InputMap treeInputs = (InputMap)table.get("Tree.ancestorInputMap");
    treeInputs.remove(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0));

    final InputMap treeKeyboardInputs = (InputMap)table.get("Tree.focusInputMap");
    treeKeyboardInputs.remove(KeyStroke.getKeyStroke(KeyEvent.VK_A, KeyEvent.CTRL_MASK));
    treeKeyboardInputs.remove(KeyStroke.getKeyStroke(KeyEvent.VK_C, KeyEvent.CTRL_MASK));
    treeKeyboardInputs.remove(KeyStroke.getKeyStroke(KeyEvent.VK_F2, 0));

    final InputMap splitPaneInputs = (InputMap)table.get("SplitPane.ancestorInputMap");
    splitPaneInputs.clear();
  }

  /**
   * Overridden as public to widen access from protected; the behavior is Metal's. playSound is
   * widened in the same way.
   */
  public final ActionMap getAudioActionMap() {
    return super.getAudioActionMap();
  }

  public final void playSound(final Action action) {
    super.playSound(action);
  }

  /**
   * The popup factory is installed after Metal's setup and removed in uninitialize before Metal's
   * teardown, mirroring the order.
   */
  public final void initialize() {
    super.initialize();

    CustomPopupFactory.install();
  }

  public final void uninitialize() {
    CustomPopupFactory.uninstall();

    super.uninitialize();
  }

  /**
   * Builds a new border on every call: a line in a ColorUtils.scale variant of the control shadow,
   * with the component's margin inside it. It supplies "LabelComponent.border".
   */
  public static final Border createLineBorder() {
    return new BorderUIResource.CompoundBorderUIResource(
      new LineBorder(ColorUtils.scale(MetalLookAndFeel.getControlShadow(), 72)),
      new BasicBorders.MarginBorder()
    );
  }

  /**
   * Binds Ctrl+Insert to copy, Shift+Insert to paste and Shift+Delete to cut in the named map,
   * using the standard text action names; any existing binding for those keystrokes is replaced.
   */
  private void addClipboardKeys(final UIDefaults t, final String input) {
    final InputMap m = (InputMap)t.get(input);
    m.put(KeyStroke.getKeyStroke(KeyEvent.VK_INSERT, InputEvent.CTRL_MASK), "copy-to-clipboard");
    m.put(KeyStroke.getKeyStroke(KeyEvent.VK_INSERT, InputEvent.SHIFT_MASK), "paste-from-clipboard");
    m.put(KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, InputEvent.SHIFT_MASK), "cut-to-clipboard");
  }

  /**
   * The tree's 9x9 expand/collapse box. Its face shades from the first to the second white level,
   * top to bottom, over the control color; subclasses draw the sign in the text color.
   */
  public abstract static class PlusMinusIcon implements Icon {
    private final Color top;
    private final Color bottom;

    /**
     * Both arguments are alpha values for white, from 0 to 255; Color rejects values outside that
     * range.
     */
    public PlusMinusIcon(final int top, final int bottom) {
      this.top = new Color(255, 255, 255, top);
      this.bottom = new Color(255, 255, 255, bottom);
    }

    public abstract void paintSign(Graphics2D g);

    public final void paintIcon(final Component c, final Graphics g, final int x, final int y) {
      // Works on a copy of the Graphics so the translate and paint changes never reach the
      // caller's context; the copy is disposed in finally.
      final Graphics2D g2 = (Graphics2D)g.create();
      try {
        g2.translate(x, y);
        g2.setColor(MetalLookAndFeel.getControl());
        // The opaque control fill lies under the semi-transparent white gradient, so each row
        // shows the control color lightened by that row's alpha. With 0x00 to 0xFF, the top row is
        // plain control color and the bottom is nearly white.
        g2.fillRect(0, 0, 8, 8);
        g2.setPaint(new GradientPaint(0, 0, top, 0, 8, bottom));
        g2.fillRect(0, 0, 8, 8);
        g2.setColor(MetalLookAndFeel.getControlDarkShadow());
        GraphicsUtils.drawRoundedRect(g2, 0, 0, 8, 8, 1, false);
        // paintSign draws in this text color, in coordinates relative to the icon's top-left
        // corner.
        g2.setColor(MetalLookAndFeel.getControlTextColor());
        paintSign(g2);
      }
      finally {
        g2.dispose();
      }
    }

    public final int getIconWidth() {
      return 9;
    }

    public final int getIconHeight() {
      return 9;
    }
  }
}
