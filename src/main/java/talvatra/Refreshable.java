/*
 * Callback interface with a single argument-less execute method.
 */
package talvatra;

public interface Refreshable
{
  void execute();
}
