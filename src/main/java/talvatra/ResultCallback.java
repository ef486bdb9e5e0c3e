/*
 * Callback that receives the refreshable result of a finished command.
 */
package talvatra;

public interface ResultCallback {

  void onResult(Refreshable result);

}
