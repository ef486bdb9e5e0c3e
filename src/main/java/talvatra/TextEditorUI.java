package talvatra;

import java.awt.Graphics;

import javax.swing.plaf.basic.BasicTextAreaUI;
import javax.swing.text.Element;
import javax.swing.text.View;

/**
 * Text area UI that shows each line through a TabStopView with a line number gutter.
 */
public final class TextEditorUI extends BasicTextAreaUI {
  private final DisplayStyle displayStyle;

  public TextEditorUI(DisplayStyle displayStyle) {
    this.displayStyle = displayStyle;
  }

  public final View create(Element element) {
    return new TabStopView(displayStyle, element);
  }

  protected final void paintBackground(Graphics g) {
    TextRowPainter.paintBackground((TextEditor) getComponent(), g);
  }
}
