package talvatra;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLDecoder;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public final class ClassUtils {

  private static final Log log = LogFactory.getLogger("q.classUtils");

  @SuppressWarnings({"JavaDoc"})
  private ClassUtils() {
  }

  /**
   * This method returns the resource location for the class.
   */
  public static File getClassLocation(Class theClass) {
    log.trace(new StringBuffer().append("class = ").append(theClass).toString());

    URL url = theClass.getProtectionDomain().getCodeSource().getLocation();

    log.trace(new StringBuffer().append("url = ").append(url).toString());

    try {
      // Only file URLs map to a File. Any other protocol returns null.
      if (!Comparators.equalsNullSafe((Object) url.getProtocol(), (Object) "file")) {
        return null;
      }

      // Decoding turns escapes such as %20 back into the characters the file system uses.
      String fileName = URLDecoder.decode(url.getFile().replace("+", "%2B"), "UTF-8");

      File file = new File(fileName);

      log.trace(new StringBuffer().append("file = ").append(file).toString());

      return file;
    }
    catch (UnsupportedEncodingException e) {
      // The platform always supports UTF-8, so this branch is not expected to run.
      Preconditions.logException(e);
      return null;
    }
  }

  /**
   * This method converts a resource name into an absolute resource path.
   */
  public static String getResourcePath(Class theClass, String resourceName) {
    String packageName = theClass.getPackage().getName();

    // The capacity is exact: package name, one slash, then the resource name.
    StringBuffer resourcePath = new StringBuffer(packageName.length() + 1 + resourceName.length());
    resourcePath.append(packageName);
    // Dots are replaced before the name is appended, so only package dots become slashes. For
    // example, package talvatra and x.properties give talvatra/x.properties.
    TextUtils.replaceChars(resourcePath, '.', '/');
    resourcePath.append('/');
    resourcePath.append(resourceName);

    return resourcePath.toString();
  }

  /**
   * This method returns a property resource bundle for this class.
   */
  public static ResourceBundle getBundle(Class theClass, String fileName) {
    String resoucePath = getResourcePath(theClass, fileName);
    try {
      return ResourceBundle.getBundle(resoucePath);
    }
    catch (MissingResourceException e) {
      // Logs the path that failed and then rethrows, so callers still see the exception.
      log.error(new StringBuffer().append("Could not load resource ").append(resoucePath).toString());
      throw e;
    }
  }

  /**
   * This method returns the class loader of the class, or the system class loader if it has none.
   */
  public static ClassLoader getClassLoader(Class theClass) {
    ClassLoader loader = theClass.getClassLoader();
    // A null loader means the bootstrap loader, so the system loader is used in its place.
    if (loader == null) {
      loader = ClassLoader.getSystemClassLoader();
    }
    return loader;
  }
}
