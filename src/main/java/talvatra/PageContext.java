package talvatra;

/**
 * The wizard as its pages see it.
 */
public interface PageContext {
  /**
   * Tells the wizard that the current page has been entered.
   */
  void pageEntered();

  /**
   * Tells the wizard that the current page has been left.
   */
  void pageLeft();

  /**
   * Ends the wizard as finished.
   */
  void close();
}
