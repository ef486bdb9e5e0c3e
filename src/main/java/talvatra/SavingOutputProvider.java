/*
 * Output target that writes the file of a working-copy node and, on close, runs a save operation
 * for that node and then an optional callback. The file target is resolved once in the
 * constructor. Each openStream opens a new underlying stream and returns a fresh wrapper that
 * delegates every write and flush to it.
 */
package talvatra;

import java.io.IOException;
import java.io.OutputStream;

import org.tmatesoft.svn.core.SVNException;

public final class SavingOutputProvider implements OutputStreamSource {
  private final MainWindowController state;
  private final WorkingCopyNode request;
  private final OutputStreamSource outputStream;
  private final Runnable onClose;

  public SavingOutputProvider(WorkingCopyNode request, MainWindowController state, Runnable onClose) throws SVNException {
    this.onClose = onClose;
    LocalPath path = state.getSession();
    this.state = state;
    // The target stream is resolved once, here.
    outputStream = FileOutputSource.create(path, request.target);
    this.request = request;
  }

  public final OutputStream openStream() throws IOException {
    final OutputStream stream = outputStream.openStream();
    return new OutputStream() {
      // Per-stream flag, so the save operation and callback run at most once per opened stream
      // even if close is called again.
      public boolean closed = false;

      public final void write(int i) throws IOException {
        stream.write(i);
      }

      public final void close() throws IOException {
        // The file is closed before the save operation runs; if closing throws, no save or
        // callback follows.
        stream.close();
        if (!(closed)) {
          SaveFileOperation operation = SaveFileOperation.create(SavingOutputProvider.getState(SavingOutputProvider.this).projectContext, SavingOutputProvider.getRequest(SavingOutputProvider.this));
          ProjectCommandTask.runOperation(SavingOutputProvider.getState(SavingOutputProvider.this), operation);
          this.closed = true;
          // The callback is optional, and null skips it.
          if (SavingOutputProvider.getOnClose(SavingOutputProvider.this) != null) {
            SavingOutputProvider.getOnClose(SavingOutputProvider.this).run();
          }
        }
      }

      public final void flush() throws IOException {
        stream.flush();
      }

      public final void write(byte[] bs) throws IOException {
        stream.write(bs);
      }

      public final void write(byte[] bs, int i, int i1) throws IOException {
        stream.write(bs, i, i1);
      }
    };
  }

  /**
   * Static accessors that the anonymous stream uses to reach this provider's fields.
   */
  public static final MainWindowController getState(SavingOutputProvider fy) {
    return fy.state;
  }

  public static final WorkingCopyNode getRequest(SavingOutputProvider fy) {
    return fy.request;
  }

  public static final Runnable getOnClose(SavingOutputProvider fy) {
    return fy.onClose;
  }
}
