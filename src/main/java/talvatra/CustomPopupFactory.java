/*
 * Wraps the shared Swing PopupFactory so that the wrapper can be installed as the shared instance
 * and later removed. getPopup forwards every request to the factory it replaced. install keeps the
 * previous shared factory as the delegate, and uninstall puts it back.
 */
package talvatra;

import java.awt.Component;

import javax.swing.Popup;
import javax.swing.PopupFactory;

public final class CustomPopupFactory extends PopupFactory {

  private final PopupFactory delegate;

  public static void install() {
    PopupFactory factory = PopupFactory.getSharedInstance();
    // Returning when the wrapper is already installed stops it from wrapping itself, which would
    // make uninstall restore a wrapper instead of the earlier factory.
    if (factory instanceof CustomPopupFactory) {
      return;
    }

    PopupFactory.setSharedInstance(new CustomPopupFactory(factory));
  }

  public static void uninstall() {
    PopupFactory factory = PopupFactory.getSharedInstance();
    if (!(factory instanceof CustomPopupFactory)) {
      return;
    }

    factory = ((CustomPopupFactory)factory).delegate;

    PopupFactory.setSharedInstance(factory);
  }

  @SuppressWarnings({"JavaDoc"})
  private CustomPopupFactory(PopupFactory delegate) {
    this.delegate = delegate;
  }

  public final Popup getPopup(Component owner, Component contents, int x, int y) throws IllegalArgumentException {
    return delegate.getPopup(owner, contents, x, y);
  }

}
