package talvatra;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * An external editor for the files whose names match its patterns, persisted under "patterns" and
 * "editor".
 */
public final class FileTypeCommand implements PreferenceValue {
  public static final ParamKey filePathKey = new ParamKey("filePath", "File Path");
  private PatternList patterns = new PatternList("", ';');
  private ExternalCommand editor = new ExternalCommand();
  /**
   * The Run In choice: the file's directory, or else the program's working directory.
   */
  public boolean inFileDirectory = true;

  public FileTypeCommand() {
  }

  /**
   * patterns is a ';'-separated list.
   */
  public FileTypeCommand(String patterns, ExternalCommand editor) {
    this.patterns = new PatternList(patterns, ';');
    this.editor = editor;
  }

  public final String getPatterns() {
    return patterns.join(';');
  }

  public final ExternalCommand getEditor() {
    return editor;
  }

  /**
   * name must already be case-normalized.
   */
  public final boolean matches(String name) {
    return patterns.matches(name);
  }

  public final void run(File file, WindowContext context) {
    Map params = new HashMap();
    filePathKey.put(file.getAbsolutePath(), params);
    editor.run(params, false, "Opening File", inFileDirectory ? file.getParentFile() : null, context);
  }

  public final void writeTo(DataWriter to) throws AppException {
    to.putString("patterns", patterns.join(';'));
    to.putObject("editor", editor, SettingsOptions.DEFAULT);
    to.putBooleanValue("runInFileDirectory", inFileDirectory);
  }

  public final void readFrom(PreferenceSource from) throws AppException {
    patterns = new PatternList(from.getString("patterns", ""), ';');
    editor = (ExternalCommand)from.getObject("editor", editor, SettingsOptions.DEFAULT);
    inFileDirectory = from.getBoolean("runInFileDirectory", true);
  }
}
