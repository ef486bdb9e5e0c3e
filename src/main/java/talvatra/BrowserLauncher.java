/*
 * Opens a URL in an external browser. On Windows it goes through rundll32. Elsewhere it first asks
 * a running Netscape to open the URL and, if that exits with a non-zero code, starts Netscape on
 * the URL. Failures are printed to standard error rather than thrown.
 */
package talvatra;

import java.io.IOException;

public final class BrowserLauncher
{
  public static final void openUrl(final String p_url)
  {
    final boolean windows = isWindows();
    // Kept only so the error messages can show which command was attempted; the exec calls build
    // their own argument arrays.
    String cmd = null;

    try
    {
      if (windows)
      {
        cmd = "rundll32 url.dll,FileProtocolHandler " + p_url;
        // The array form of exec passes the URL as one argument, so spaces in it are not split
        // into separate words.
        Runtime.getRuntime().exec(new String[] {"rundll32", "url.dll,FileProtocolHandler", p_url});
      }
      else
      {
        cmd = "netscape -remote openURL(" + p_url + ")";
        Process p = Runtime.getRuntime().exec(new String[] {"netscape", "-remote", "openURL(" + p_url + ")"});

        try
        {
          // if the remote command fails, start the browser directly
          final int exitCode = p.waitFor();
          if (exitCode != 0)
          {
            cmd = "netscape " + p_url;
            Runtime.getRuntime().exec(new String[] {"netscape", p_url});
          }
        }
        catch (final InterruptedException ex)
        {
          System.err.println("Error bringing up browser, cmd='" + cmd + "'");
          System.err.println("Caught: " + ex);
        }
      }
    }
    catch (final IOException ioex)
    {
      System.err.println("Could not invoke browser, command=" + cmd);
      System.err.println("Caught: " + ioex);
    }
  }

  private static boolean isWindows()
  {
    final String os;

    // A missing os.name property yields false, so such systems take the Netscape path.
    if ((os = System.getProperty("os.name")) != null && os.startsWith("Windows"))
      return true;
    else
      return false;
  }
}
