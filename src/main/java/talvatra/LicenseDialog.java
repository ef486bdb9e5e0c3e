/*
 * Loads /license.html through the class talvatra.License, which is cached in ownerClass, into a
 * read-only JEditorPane. It returns the pane wrapped at 450x200. Off the event dispatch thread, it
 * waits on a latch until the pane's "page" property changes. A missing or unreadable license ends
 * the process with exit code 1.
 */
package talvatra;

import java.awt.Dimension;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.IOException;
import java.net.URL;

import javax.swing.JEditorPane;
import javax.swing.SwingUtilities;

public final class LicenseDialog {

  private static final Log LOG = LogFactory.getLogger("talvatra.license");

  public static Class ownerClass;

  public static final SizedComponent createLicenseDialog() {
    // The class is looked up once and reused. The field is public, so a preset value skips the
    // lookup.
    final URL url = (ownerClass == null ? (ownerClass = loadClass("talvatra.License")) : ownerClass).getResource("/license.html");
    if (url == null) {
      LOG.error("License agreement not found!");
      System.exit(1);
    }

    try {
      final JEditorPane pane = new JEditorPane();
      pane.setEditable(false);

      // On the event dispatch thread the page is set without waiting, because waiting on the latch
      // here could block the thread that delivers the page event.
      if (SwingUtilities.isEventDispatchThread()) {
        pane.setPage(url);
      }
      else {
        final Latch latch = new Latch(false);

        // The listener is registered before setPage, so the page event cannot be missed.
        pane.addPropertyChangeListener("page", new PropertyChangeListener() {
          public final void propertyChange(final PropertyChangeEvent event) {
            latch.open();
          }
        });

        pane.setPage(url);

        latch.await();
      }

      return SizedComponent.create(pane, new Dimension(450, 200));

    }
    catch (IOException e) {
      LOG.error("Error reading license agreement!", e);
      System.exit(1);
    }

    return null;
  }

  public static final Class loadClass(final String name) {
    try {
      try {
        return Class.forName(name);
      }
      catch (ClassNotFoundException e) {
        // A missing class becomes a NoClassDefFoundError with the original exception as its cause.
        throw (NoClassDefFoundError)new NoClassDefFoundError().initCause(e);
      }
    }

    catch (Throwable x) {
      // Rethrows any Throwable unchanged, without declaring it.
      throw sneakyRethrow(x);
    }

  }

  @SuppressWarnings({ "unchecked" })
  private static <T extends Throwable> RuntimeException sneakyRethrow(Throwable t) throws T {
    // The unchecked generic cast lets a checked exception pass as T. The return type only lets
    // callers write throw, because this method always throws.
    throw (T)t;
  }
}
