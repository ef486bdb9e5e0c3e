/*
 * Two-valued file kind, Text or Binary, derived from a MIME type: null or any type starting with
 * "text/" maps to TEXT and every other type to BINARY.
 */
package talvatra;

public final class FileType implements Named {

  public static final FileType fromMimeType(String mimeType) {
    if (mimeType == null) {
      return TEXT;
    }
    if (mimeType.startsWith("text/")) {
      return TEXT;
    }
    return BINARY;
  }

  public static final FileType TEXT = new FileType("Text");
  public static final FileType BINARY = new FileType("Binary");

  public final String name;

  /**
   * Private, so TEXT and BINARY are the only instances and can be compared with ==.
   */
  private FileType(String name) {
    this.name = name;
  }

  public String toString() {
    return name;
  }

  public String getName() {
    return name;
  }

}
