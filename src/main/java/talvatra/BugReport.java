/*
 * Keeps a per-run diagnostic log in a home directory and packages it for bug submission. create
 * first purges leftovers from earlier runs: every ~current-log. file, and any bug-*.zip whose
 * timestamp is more than ten days old. It then opens a new log file, which a shutdown hook closes
 * and deletes. logLine and logException prefix each line with the elapsed milliseconds and the
 * current thread, then flush. submit zips the log as bug.txt, copies the zip path to the clipboard
 * and opens the submit dialog; if that fails it shows an error text through the window context
 * instead.
 */
package talvatra;

import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class BugReport {

  // Static

  private static final DateFormat fileDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");

  public static final BugReport create(File home) throws IOException {
    for (Iterator i = Arrays.asList(FileUtils.listChildren(home)).iterator(); i.hasNext();) {
      File current = (File)i.next();
      if (current.getName().startsWith("~current-log.")) {
        current.delete();
      } else if (current.getName().startsWith("bug-") && current.getName().endsWith(".zip")) {
        // Stripping "bug-" and ".zip" leaves the timestamp text. A name that fails to parse keeps
        // its file, because the ParseException is ignored.
        String dateName = current.getName().substring("bug-".length());
        dateName = dateName.substring(0, dateName.length() - ".zip".length());
        try {
          Date date = fileDateFormat.parse(dateName);
          // 1000L * 60 * 60 * 24 * 10 = 864,000,000 ms, which is ten days.
          if (date.getTime() < System.currentTimeMillis() - 1000L * 60 * 60 * 24 * 10) {
            current.delete();
          }
        } catch (ParseException e) {
          // Ignore
        }
      }
    }
    // The millisecond suffix keeps the logs of separate runs apart, and the ~current-log. prefix
    // is what the next create deletes.
    File file = new File(home, new StringBuffer().append("~current-log.").append(System.currentTimeMillis()).append(".tmp").toString());
    return new BugReport(file);
  }

  // Data members

  private final File logFile;
  private final long startTime;
  private PrintWriter writer;

  // Setup

  private BugReport(File logFile) throws IOException {
    this.logFile = logFile;
    startTime = System.currentTimeMillis();
    writer = new PrintWriter(new FileWriter(logFile));
    // On JVM exit the writer is closed before the delete so the file handle is released, and any
    // failure is ignored. Zips written by submit are not removed here, only by a later create's
    // ten-day rule.
    Runtime.getRuntime().addShutdownHook(new Thread() {
      public final void run() {
        try {
          writer.close();
          logFile.delete();
        } catch (Exception e) {
          // Ignore
        }
      }
    });
  }

  // Public

  public final void logEntry(String title) {
    // Unlike logLine and logException this does not flush, so the entry reaches disk at the next
    // flush or close.
    writer.println(title);
    for (Iterator i = ExtraInfo.getLines().iterator(); i.hasNext();) {
      writer.println((String)i.next());
    }
    writer.println();
  }

  public final void logLine(String text) {
    writer.println(formatLine(text));
    writer.flush();
  }

  public final void logException(Throwable t) {
    // A null message is appended as the text "null" by StringBuffer.
    writer.println(formatLine(t.getMessage()));
    t.printStackTrace(writer);
    writer.flush();
  }

  public final void submit(String title, String url, String email, String comments, WindowContext context) {
    // Two submits within the same second produce the same name, and FileOutputStream truncates the
    // earlier zip.
    File attachment = new File(logFile.getParentFile(), "bug-" + fileDateFormat.format(new Date()) + ".zip");
    ZipOutputStream out = null;
    try {
      out = new ZipOutputStream(new FileOutputStream(attachment));
      out.putNextEntry(new ZipEntry("bug.txt"));
      FileUtils.copy(new FileInputStream(logFile), out, true, true);
      StringSelection selection = new StringSelection(attachment.getAbsolutePath());
      // The selection serves as its own clipboard owner.
      Toolkit.getDefaultToolkit().getSystemClipboard().setContents(selection, selection);
    } catch (IOException e) {
      e.printStackTrace();
      if (out != null) {
        try {
          out.close();
        } catch (IOException ignored) {
          // Ignore
        }
      }
      StringBuffer sb = new StringBuffer();
      sb.append("Could not copy file\n");
      sb.append(logFile);
      sb.append("\n to \n");
      sb.append(attachment);
      sb.append(".\n\nThis file contains important information on an internal error.\n");
      sb.append("Please report this problem to ");
      sb.append(comments);
      sb.append(" and send the file\n");
      sb.append(logFile);
      sb.append("\nattached.");
      // The message and title go to the context and the method returns, so no submit dialog opens
      // after a failed copy.
      context.putInterned(sb.toString(), "Internal Error");
      return;
    }
    BugSubmitDialog dialog = new BugSubmitDialog();
    dialog.summary = title;
    dialog.submit(url, attachment, email);
    Dialogs.showAndCheck(dialog, null);
  }

  // Private

  private String formatLine(String text) {
    StringBuffer item = new StringBuffer();
    // This is the time since the constructor ran, e.g. 1500 for a line logged 1.5 s after start.
    // It is passed through TextUtils.padAt with 0, 8 and a space.
    item.append(TextUtils.padAt(String.valueOf(System.currentTimeMillis() - startTime), 0, 8, ' '));
    item.append(" ");
    item.append(Thread.currentThread());
    item.append(" ");
    item.append(text);
    return item.toString();
  }
}
