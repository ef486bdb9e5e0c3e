package talvatra;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * File name and directory helpers. File names are compared without case on Windows and Mac OS,
 * whose file systems ignore it.
 */
public final class FileUtils {
  private static final boolean ignoreCase = PlatformInfo.isWindows() || PlatformInfo.isMacOs();

  private FileUtils() {
  }

  public static String normalizeCase(String name) {
    return ignoreCase ? name.toLowerCase() : name;
  }

  public static boolean namesEqual(String name1, String name2) {
    return normalizeCase(name1).equals(normalizeCase(name2));
  }

  /**
   * For sorting names in the user interface: case only decides between otherwise equal names.
   */
  public static int compareNames(String name1, String name2) {
    int result = name1.compareToIgnoreCase(name2);
    return result != 0 ? result : name1.compareTo(name2);
  }

  public static String withTrailingSeparator(String path) {
    return path.endsWith(File.separator) ? path : path + File.separator;
  }

  /**
   * Never null: a directory that cannot be listed has no children.
   */
  public static File[] listChildren(File directory) {
    File[] children = directory.listFiles();
    return children != null ? children : new File[0];
  }

  /**
   * The children whose names match the pattern, in which '*' stands for any text and '?' for one
   * character.
   */
  public static List listMatching(File directory, String pattern) {
    StringBuffer regex = new StringBuffer();
    for (int i = 0; i < pattern.length(); i++) {
      char c = pattern.charAt(i);
      if (c == '*') {
        regex.append(".*");
      } else if (c == '?') {
        regex.append('.');
      } else {
        regex.append(Pattern.quote(String.valueOf(c)));
      }
    }
    Pattern matcher = Pattern.compile(regex.toString(), ignoreCase ? Pattern.CASE_INSENSITIVE : 0);
    List result = new ArrayList();
    File[] children = listChildren(directory);
    for (int i = 0; i < children.length; i++) {
      if (matcher.matcher(children[i].getName()).matches()) {
        result.add(children[i]);
      }
    }
    return result;
  }

  /**
   * Deletes the directory with everything in it. What cannot be deleted is left in place; links
   * are deleted, not followed.
   */
  public static void deleteDirectory(File directory) {
    File[] children = listChildren(directory);
    for (int i = 0; i < children.length; i++) {
      if (children[i].isDirectory() && !Files.isSymbolicLink(children[i].toPath())) {
        deleteDirectory(children[i]);
      } else {
        children[i].delete();
      }
    }
    directory.delete();
  }

  public static void ensureDirectory(File directory) throws IOException {
    if (!directory.mkdirs() && !directory.isDirectory()) {
      throw new IOException("Could not create directory '" + directory + "'.");
    }
  }

  public static File createTempDirectory(String prefix, String suffix) throws IOException {
    File directory = File.createTempFile(prefix, suffix);
    directory.delete();
    ensureDirectory(directory);
    return directory;
  }

  public static void copy(InputStream in, OutputStream out, boolean closeIn, boolean closeOut) throws IOException {
    try {
      byte[] buffer = new byte[8192];
      for (int count; (count = in.read(buffer)) != -1;) {
        out.write(buffer, 0, count);
      }
    } finally {
      if (closeIn) {
        in.close();
      }
      if (closeOut) {
        out.close();
      }
    }
  }
}
