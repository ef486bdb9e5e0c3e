package talvatra;

import java.awt.BorderLayout;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Text field followed by a short notice, such as the unit of the value.
 */
public final class LabeledComponent extends TextFieldEditor {
  private final String notice;

  public LabeledComponent(String label, String notice) {
    super(label);
    this.notice = notice;
  }

  public final JComponent createComponent() {
    JPanel panel = new JPanel(new BorderLayout(5, 0));
    panel.setOpaque(false);
    panel.add(getTextComponent(), BorderLayout.CENTER);
    panel.add(new JLabel(notice), BorderLayout.EAST);
    return panel;
  }
}
