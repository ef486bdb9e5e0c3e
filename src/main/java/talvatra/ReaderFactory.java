/*
 * Wraps an input stream in a reader that uses the platform default charset.
 */
package talvatra;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;

public final class ReaderFactory {

  public Reader createReader(InputStream in) {
    return new InputStreamReader(in);
  }

}
