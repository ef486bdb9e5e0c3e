package talvatra;

import java.io.File;

/**
 * Pattern list for one file type, given as "*.ext". A chosen file without the extension gets it
 * appended; a directory stays as it is.
 */
public final class FileTypeFilter extends FilePatternList implements BrowserListener {
  public FileTypeFilter(String name, String spec) {
    super(name, spec);
  }

  public final File fileChosen(File file) {
    if (file.isDirectory() || matches(file)) {
      return file;
    }
    return new File(file.getPath() + pathSpec.substring(1));
  }
}
