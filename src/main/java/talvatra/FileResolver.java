package talvatra;

import java.io.File;

/**
 * Used to query a file or directory from a user.
 */
public interface FileResolver {
  /**
   * existing may be null. FileOperation returns null when the browser is dismissed.
   */
  File resolve(WindowContext context, File existing);
}
