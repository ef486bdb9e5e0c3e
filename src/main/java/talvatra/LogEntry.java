/*
 * Tree node for one log record, holding a name, a timestamp, an author, a message and an array of
 * changed-path children. getPath returns the author field and getUrl the message field. toString
 * prints the name, formatted date and author on one line and the message below it.
 */
package talvatra;

import java.text.DateFormat;
import java.util.Date;

public final class LogEntry implements TreeNode2 {
  public String message;
  public String author;
  private long date;
  public String name;
  private Descriptor[] changedPaths;

  public LogEntry(String name, long date, String author, String message, Descriptor[] changedPaths) {
    this.name = name;
    this.date = date;
    this.author = author;
    this.message = message;
    this.changedPaths = changedPaths;
  }

  public final String getName() {
    return name;
  }

  public final long getLastModified() {
    return date;
  }

  public final String getPath() {
    return author;
  }

  public final String getUrl() {
    return message;
  }

  public final String toString() {
    StringBuffer buffer = new StringBuffer();
    buffer.append(name);
    buffer.append(": ");
    // date is taken as epoch milliseconds and formatted with the default locale's date-time style.
    buffer.append(DateFormat.getDateTimeInstance().format(new Date(date)));
    buffer.append(" : ");
    buffer.append(author);
    // The platform line separator puts the message on its own line.
    buffer.append(System.getProperty("line.separator"));
    buffer.append(message);
    return buffer.toString();
  }

  public final Descriptor[] getChildren() {
    // Returns the array passed to the constructor itself.
    return changedPaths;
  }
}
