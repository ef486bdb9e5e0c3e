package talvatra;

/**
 * Makes the line elements of an EditorDocument.
 */
public interface LineFactory {

  public abstract TextLine createLine(LineRootElement root, String text, Prioritized group);
}
