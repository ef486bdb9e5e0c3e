/*
 * Line decorator base whose getView always returns null.
 */
package talvatra;

public abstract class NullViewProvider implements TextLineDecorator {

  public final GraphicsPainter getView(TextLine node) {
    return null;
  }

}
