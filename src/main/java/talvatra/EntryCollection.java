package talvatra;

public final class EntryCollection extends EntryList {
  public final FileTypeCommand findByName(String name) {
    // Case-normalized once before matching; the first match wins, and null is returned if none.
    String norm = FileUtils.normalizeCase(name);
    for (FileTypeCommand fileTypeCommand : (Iterable<FileTypeCommand>) this) {
      if (fileTypeCommand.matches(norm))
        return fileTypeCommand; 
    } 
    return null;
  }
}
