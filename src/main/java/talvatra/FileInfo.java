package talvatra;

import java.util.Date;

/**
 * One row of the file list: a file's name, size and modification time, each also as display text.
 */
public final class FileInfo {
  public String name;
  public boolean readable;
  public long size;
  public String sizeText;
  public Date modified;
  public String modifiedText;
}
