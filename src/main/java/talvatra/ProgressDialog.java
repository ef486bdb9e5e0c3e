/*
 * Shows a modal progress dialog over a JDialog or JFrame owner and runs an operation from it.
 * showDialog builds, titles and positions the dialog, then shows it later on the event thread.
 * When the window opens, the ProgressView starts and the binder is invoked with the operation, the
 * view and the dialog itself. As the Performable, perform finishes the view and resets the dialog,
 * while onResult hands a cancel check to the view.
 */
package talvatra;

import java.awt.Window;

import javax.swing.JDialog;
import javax.swing.JFrame;

public final class ProgressDialog extends StackedDialog implements Performable {

  private final ProgressView settings;
  private final OperationHandler model;
  private final Callback binder;

  public static void showDialog(final OperationHandler model, final Callback binder, final String title,
                                final Window owner, boolean enterChildScope) {
    Preconditions.checkNotNull(model);
    Preconditions.checkNotNull(title);
    // Only these two owner types are accepted, matching the two constructors.
    Preconditions.check(owner instanceof JDialog || owner instanceof JFrame);

    final ProgressDialog dialog;
    if (owner instanceof JDialog) {
      dialog = new ProgressDialog((JDialog)owner, model, binder, enterChildScope);
    }
    else {
      dialog = new ProgressDialog((JFrame)owner, model, binder, enterChildScope);
    }

    dialog.setTitle(title);
    dialog.initialize();

    dialog.setLocationRelativeTo(owner);
    // runLater lets showDialog return before show is called.
    EdtUtils.runLater(new Runnable() {
      public void run() {
        dialog.show();
      }
    });
  }

  private ProgressDialog(JDialog owner, OperationHandler model, Callback binder, boolean enterChildScope) {
    super(owner);
    Preconditions.checkNotNull(model);
    Preconditions.checkNotNull(binder);
    this.model = model;
    this.binder = binder;

    settings = new ProgressView(enterChildScope);
  }


  private ProgressDialog(JFrame owner, OperationHandler model, Callback binder, boolean enterChildScope) {
    super(owner);
    Preconditions.checkNotNull(model);
    Preconditions.checkNotNull(binder);
    this.model = model;
    this.binder = binder;

    settings = new ProgressView(enterChildScope);
  }

  public void configureCloseOperation() {
    super.configureCloseOperation();
    // Modality is set after the base class's close configuration.
    setModal(true);
  }

  public void buildLayout() {
    FormPanelBuilder builder = new FormPanelBuilder();
    builder.addRowLeftStretched(8);
    builder.addRowRightStretched(320);
    builder.addRowLeftStretched(7);

    builder.addRowLeft(8);
    builder.addComponent(settings.createComponent(true), builder.addRowLeft(), 1);
    builder.addRowLeft(7);

    setContentPane(builder.panel);
    pack();
  }

  public void onResult(CancelCheck cancelCheck) {
    settings.setCancelCheck(cancelCheck);
  }

  public void perform() {
    // runAndWait holds the caller until the view has finished and reset has run.
    EdtUtils.runAndWait(new Runnable() {
      public void run() {
        settings.finish();
        reset();
      }
    });
  }

  public void onOpened() {
    super.onOpened();
    settings.start();
    // The view is started before the binder runs, so the operation reports into a started view.
    binder.invoke(model, settings, this);
  }

  /**
   * The empty body means this class takes no action on a close request.
   */
  public void onClosing() {
  }


  public static ProgressView getSettings(ProgressDialog x) {
    return x.settings;
  }
}
