/*
 * Callback that receives a new position and size, and may refuse them with a DiffException.
 */
package talvatra;

public interface BoundsListener {
  void setBounds(int x, int y, int width, int height) throws DiffException;
}
