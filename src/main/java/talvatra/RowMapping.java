package talvatra;

/**
 * Maps the positions a diff reports to the positions of the two sequences it stands for.
 */
public interface RowMapping {
  int firstSize();

  int secondSize();

  int mapFirst(int index);

  int mapSecond(int index);
}
