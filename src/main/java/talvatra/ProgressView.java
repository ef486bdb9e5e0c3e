/*
 * Shows an operation's message and progress, optionally with a cancel button. The button stays
 * disabled until setCancelCheck supplies the check, and a click or finish disables it again.
 * report and setCancelCheck post their changes to the event thread, so a worker can call them.
 * start, finish and onProgress set the indicator directly.
 */
package talvatra;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Shows the message and progress of a running operation, with a button that cancels it.
 */
public final class ProgressView implements ProgressListener {
  private final JLabel messageLabel = new JLabel(" ");
  private final ProgressIndicator indicator = new ProgressIndicator();
  private final JButton cancelButton = new JButton(DialogStrings.getCancel());
  /**
   * Written only by the runnable in setCancelCheck, which also enables the button, so cancel can
   * run only after a check is set.
   */
  private CancelCheck cancelCheck;

  public ProgressView(boolean enterChildScope) {
    cancelButton.setEnabled(false);
    cancelButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        cancel();
      }
    });
  }

  public final JComponent createComponent(boolean withCancelButton) {
    JPanel panel = new JPanel(new BorderLayout(8, 4));
    panel.add(messageLabel, BorderLayout.NORTH);
    panel.add(indicator.getComponent(), BorderLayout.CENTER);
    if (withCancelButton) {
      panel.add(cancelButton, BorderLayout.EAST);
    }
    return panel;
  }

  /**
   * On the event thread, before the operation runs: the progress is unknown until reported.
   */
  public final void start() {
    // NaN marks the progress as unknown, the same value Progress.scale gives for unknown progress.
    indicator.setFraction(Double.NaN);
  }

  /**
   * On the event thread, once the operation has finished.
   */
  public final void finish() {
    cancelButton.setEnabled(false);
    indicator.setFraction(1.0);
  }

  public final void setCancelCheck(final CancelCheck check) {
    EdtUtils.runLater(new Runnable() {
      public void run() {
        cancelCheck = check;
        cancelButton.setEnabled(true);
      }
    });
  }

  public final void onProgress(double progress) {
    indicator.setFraction(progress);
  }

  public final void report(final String message) {
    EdtUtils.runLater(new Runnable() {
      public void run() {
        messageLabel.setText(message);
      }
    });
  }

  private void cancel() {
    // Disabling the button first stops a second click from running the check again.
    cancelButton.setEnabled(false);
    cancelCheck.execute();
  }
}
