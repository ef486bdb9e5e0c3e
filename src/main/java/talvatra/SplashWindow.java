package talvatra;

import java.awt.Color;

import javax.swing.JLabel;
import javax.swing.JWindow;
import javax.swing.SwingConstants;
import javax.swing.border.LineBorder;

/**
 * Splash window.
 */
public final class SplashWindow extends JWindow {
  /**
   * A splash image window managed through one static instance. showSplash creates and shows it, or
   * brings an existing one to the front. hideSplash hides and disposes it, then clears the
   * reference so a later showSplash builds a new one.
   */
  public static final void showSplash() {
    if (instance != null)
      instance.toFront();
    else {
      instance = new SplashWindow();
      instance.setVisible(true);
    }
  }

  public static final void hideSplash() {
    if (instance == null)
      return;

    instance.setVisible(false);
    instance.dispose();
    instance = null;
  }

  private SplashWindow() {
    // An anonymous label set up in its initializer: the splash icon centered on an opaque dark
    // gray background with a matching border.
    JLabel label = new JLabel() {
      {
        setIcon(WindowIcons.getSplashIcon());
        setHorizontalAlignment(SwingConstants.CENTER);
        setVerticalAlignment(SwingConstants.CENTER);

        Color colour = Color.darkGray;
        setBackground(colour);
        setBorder(new LineBorder(colour));
        setOpaque(true);
      }
    };

    getContentPane().add(label);

    pack();

    SwingUtils.centerOnScreen(this);
  }

  private static SplashWindow instance;
}
