package talvatra;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * The status bar's message line.
 */
public final class StatusBarPanel extends JPanel {
  private final JLabel messageLabel = new JLabel(" ");

  public StatusBarPanel() {
    super(new BorderLayout());
    setBorder(BorderFactory.createEmptyBorder(2, 4, 2, 4));
    add(messageLabel, BorderLayout.CENTER);
  }

  /**
   * An empty message keeps the bar's height.
   */
  public final void setMessage(String message) {
    messageLabel.setText(message == null || message.length() == 0 ? " " : message);
  }
}
