/*
 * Undoable removal of a line from an OrderedTree: execute removes it and applies a removal change,
 * and undo reinserts it at the start position recorded at construction.
 */
package talvatra;

public final class ToggleCommand extends CommandBase {
  private final TextLine item;
  private final OrderedTree toggle;
  private final int count;

  public ToggleCommand( LineRootElement root, TextLine j, OrderedTree toggle) {
    super( root);
    this.item = j;
    this.toggle = toggle;
    this.count = j.getStart();
    Preconditions.check( this.count >= 0);
  }

  public final void execute() {
    boolean f;
    Preconditions.check( f = toggle.removeNode( this.item));
    apply( ChangeListBuilder.ofRemoved( this.item, this));
  }    

  public final void undo() {
    this.toggle.insertNode( this.item, this.count);
    apply( ChangeListBuilder.ofAdded( this.item, this));
  }
}
