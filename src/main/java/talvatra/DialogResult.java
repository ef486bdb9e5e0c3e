/*
 * Defines named dialog outcomes as instances of a class with a private constructor, compared by
 * identity and printed by their label.
 */
package talvatra;

public final class DialogResult {

  public static final DialogResult affirmation = new DialogResult("AFFIRMATION");
  public static final DialogResult cancel = new DialogResult("CANCEL");

  static {
    new DialogResult("HELP");
  }

  private final String label;


  private DialogResult(String label) {
    this.label = label;
  }

  public String toString() {
    return this.label;
  }

}
