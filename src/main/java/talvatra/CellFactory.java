/*
 * Produces cell and header objects from x, y, width and row.
 */
package talvatra;

public interface CellFactory {
  Object createCell(int x, int y, int width, int row);

  Object createHeader(int x, int y, int width, int row);
}
