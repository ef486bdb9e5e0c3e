package talvatra;

import java.io.File;

import javax.swing.JButton;
import javax.swing.JComponent;

/**
 * Stand-in for the bug-report submit dialog: there is nowhere to send a report from this build, so
 * it tells the user that an internal error happened and where the zipped log for the bug report
 * lies; its path is on the clipboard.
 */
public final class BugSubmitDialog extends ButtonPanel {
  /**
   * The dialog title.
   */
  public String summary;
  private String text;

  public final void submit(String message, File attachment, String thanks) {
    this.title = summary;
    this.text = message + "\n\n" + attachment.getAbsolutePath() + "\n\n" + thanks;
    initialize();
  }

  public final JComponent findDialogPane() {
    NoteTextArea area = new NoteTextArea(text);
    area.wrapAt(500);
    return area;
  }

  public final void initButtons(DialogButtonBar group) {
    JButton button = group.addButton(new AppAction(DialogStrings.getOk()) {
      public final void perform() {
        setIndex(2);
      }
    }, DialogResult.affirmation);
    group.defaultButton = button;
  }
}
