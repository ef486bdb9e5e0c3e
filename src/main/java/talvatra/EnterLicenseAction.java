/*
 * Lets the user pick a licence file in a dialog and checks it in the dialog's validate step. Once
 * the dialog is accepted, the file is copied over License.LICENSE_FILE and the user is told that a
 * restart is needed. Failures while reading or copying become messages through the WindowContext
 * rather than exceptions.
 */
package talvatra;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.MessageFormat;

import javax.swing.JComponent;

/**
 * Installs a licence file the user chooses. The file must pass the licence check; it is copied to
 * the data directory and takes effect after a restart.
 */
public final class EnterLicenseAction extends AppAction {
  private final WindowContext context;

  public EnterLicenseAction(WindowContext context) {
    Preconditions.checkNotNull(context);
    this.context = context;
    setName(RegistrationStrings.getRegisterTitle());
  }

  public final void perform() {
    final FileField fileField = new FileField(RegistrationStrings.getLicenseFileLabel(), FileOperation.create((FilePatternList) null, (FileFilter) null));
    fileField.setColumnCount(30);
    Dialog dialog = new Dialog(InputFailureHandler.getInstance()) {
      {
        title = RegistrationStrings.getFrameTitle();
      }

      public final JComponent buildPanel() {
        MnemonicAssigner mnemonics = MnemonicAssigner.create();
        mnemonics.addEditor(fileField);
        mnemonics.assignMnemonics();

        FormPanelBuilder builder = new FormPanelBuilder();
        builder.addRowLeftStretched();
        builder.addRowLeftStretched3();
        builder.addRowRightStretched();
        builder.addRowLeft();
        builder.addRowLeft2();
        builder.addRowLeft();
        builder.addComponent(new NoteTextArea(RegistrationStrings.getPurchaseInfo()), 0, 0, 1, 3);
        builder.addEditor(fileField, 2, 0);
        return builder.panel;
      }

      public final void validate() throws InvalidInputException {
        File file = fileField.getFile();
        // A missing path, a directory or a nonexistent file all fail here, before License.read is
        // tried.
        if (file == null || !file.isFile()) {
          throw new InvalidInputException(fileField, RegistrationStrings.getInvalidFileMessage());
        }
        License license;
        try {
          license = License.read(file, new PairListener() {
            public final void pairChanged(String message, String title) {
              context.putDefaulted(message, title);
            }
          });
        } catch (Exception e) {
          license = null;
        }
        if (license == null || !license.isLicensed()) {
          throw new InvalidInputException(fileField, RegistrationStrings.getInvalidLicenseMessage());
        }
      }
    };

    // When contains returns false, nothing is copied and no message is shown.
    if (!context.contains(dialog)) {
      return;
    }

    try {
      // Overwrites License.LICENSE_FILE with the chosen file; the new licence applies only after a
      // restart, as the message below says.
      copy(fileField.getFile(), License.LICENSE_FILE);
    } catch (IOException e) {
      // The copy error's message fills the first placeholder of the localized pattern.
      context.putDefaulted(MessageFormat.format(RegistrationStrings.getCopyErrorMessage(), new Object[] {e.getMessage()}), getName());
      return;
    }
    context.putDefaulted(RegistrationStrings.getRestartMessage(), getName());
  }

  private static void copy(File from, File to) throws IOException {
    InputStream in = new FileInputStream(from);
    try {
      OutputStream out = new FileOutputStream(to);
      try {
        byte[] buffer = new byte[4096];
        // Loops until read returns -1 at end of file, writing each chunk of up to 4096 bytes as it
        // is read.
        for (int n; (n = in.read(buffer)) > 0;) {
          out.write(buffer, 0, n);
        }
      } finally {
        // The nested finally blocks close the output before the input, and close the input even
        // when opening the output fails.
        out.close();
      }
    } finally {
      in.close();
    }
  }
}
