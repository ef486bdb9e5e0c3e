package talvatra;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

/**
 * An external program with its arguments, persisted under "command" and "parameters". The
 * arguments may hold {@link ParamKey} placeholders, filled in for each run.
 */
public final class ExternalCommand implements PreferenceValue {
  public File command;
  public String parameters;

  public ExternalCommand() {
  }

  public final String getParameters() {
    return parameters;
  }

  /**
   * The arguments are split at white space before the placeholders are filled in, so a value with
   * spaces stays one argument. A failure to start is shown to the user under the title.
   */
  public final void run(Map params, boolean wait, String title, File directory, WindowContext context) {
    if (command == null) {
      context.putDefaulted(CommandMessages.getEmptyCommandMessage(), title);
      return;
    }

    List commandLine = new ArrayList();
    commandLine.add(command.getPath());
    if (parameters != null) {
      for (StringTokenizer tokens = new StringTokenizer(parameters); tokens.hasMoreTokens();) {
        commandLine.add(ParamKey.fill(tokens.nextToken(), params));
      }
    }

    try {
      Process process = Runtime.getRuntime().exec((String[]) commandLine.toArray(new String[commandLine.size()]), null, directory);
      if (wait) {
        process.waitFor();
      }
    } catch (IOException e) {
      context.putDefaulted(e.getMessage(), title);
    } catch (InterruptedException e) {
      Thread.currentThread().interrupt();
    }
  }

  public final void writeTo(DataWriter to) throws AppException {
    to.putString("command", command != null ? command.getPath() : null);
    to.putString("parameters", parameters);
  }

  public final void readFrom(PreferenceSource from) throws AppException {
    String path = from.getString("command", null);
    command = path != null ? new File(path) : null;
    parameters = from.getString("parameters", null);
  }
}
