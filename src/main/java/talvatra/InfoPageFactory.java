/*
 * Creates a preference value on demand; creation may fail with AppException.
 */
package talvatra;

public interface InfoPageFactory
{
  PreferenceValue create() throws AppException;
}
