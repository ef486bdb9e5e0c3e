/*
 * Contract for an edited value: readiness, a settable modified flag and the current value.
 */
package talvatra;

public interface Editable {

  public boolean isReady();

  public boolean isModified();

  public void setModified(boolean modified);

  public Object getValue();

}
