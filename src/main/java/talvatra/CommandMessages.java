/*
 * Supplies fixed English labels and error texts for a command form; the two error builders put the
 * given command on a second line through MessageFormat.
 */
package talvatra;

import java.text.MessageFormat;

public final class CommandMessages {

  public static String getCommandLabel() {
    return "Command";
  }

  public static String getArgumentsLabel() {
    return "Arguments";
  }

  public static String getEmptyCommandMessage() {
    return "The command must not be empty!";
  }

  public static String getEmptyArgumentsMessage() {
    return "The arguments must not be empty!";
  }

  /**
   * The command is passed as a format argument, not as part of the pattern, so braces or quotes in
   * it print as they are.
   */
  public static String getParseErrorMessage(String command) {
    return MessageFormat.format("Could not parse parameter(s)\n{0}", new Object[]{command});
  }

  public static String getStartErrorMessage(String command) {
    return MessageFormat.format("Could not start following command\n{0}", new Object[]{command});
  }

}
