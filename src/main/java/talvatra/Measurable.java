package talvatra;

/**
 * A view that places each revision at a position between 0 and 1.
 */
public interface Measurable {
  float measure(AnnotatedLine entry);

  /**
   * Takes the revisions to place; measure may be called afterwards.
   */
  void apply(ItemCollection revisions);
}
