package talvatra;

/**
 * A checkable action whose check mark is an option; storeValue writes it back when the user
 * toggles it.
 */
public abstract class CheckOption extends ContextActionBase {

  public abstract void storeValue();

  public CheckOption() {
    setCheckable(true);
  }

  public final boolean isSelected() {
    return isChecked();
  }

  public final void setSelected(boolean selected) {
    setChecked(selected);
  }

  public final void actionPerformed() {
    storeValue();
  }
}
