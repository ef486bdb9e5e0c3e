package talvatra;

/**
 * Receives a notice to show the user: a message and its title.
 */
public interface PairListener {
  void pairChanged(String message, String title);
}
