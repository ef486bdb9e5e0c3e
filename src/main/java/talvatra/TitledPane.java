/*
 * Places a title label, followed by an optional header that fills the rest of the title line,
 * above a content component that takes the remaining space, with 4-pixel gaps and padding.
 */
package talvatra;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * A content component below a title line; an optional header component follows the title.
 */
public class TitledPane extends JPanel {
  public TitledPane(String title, JComponent header, JComponent content, ColumnCollection columns) {
    super(new BorderLayout(0, 4));
    JPanel titleLine = new JPanel(new BorderLayout(8, 0));
    titleLine.add(new JLabel(title), BorderLayout.WEST);
    // Without a header, the title line holds only the label.
    if (header != null) {
      titleLine.add(header, BorderLayout.CENTER);
    }
    add(titleLine, BorderLayout.NORTH);
    add(content, BorderLayout.CENTER);
    setBorder(BorderFactory.createEmptyBorder(4, 4, 4, 4));
  }
}
