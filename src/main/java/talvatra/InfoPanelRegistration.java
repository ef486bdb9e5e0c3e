/*
 * Registers one entry named Info, tied to RevisionIdStore, whose factory returns a new
 * RevisionIdStore on each call.
 */
package talvatra;

public final class InfoPanelRegistration extends ConnectorRegistry
{
  public InfoPanelRegistration()
  {
    register("Info", RevisionIdStore.class, new InfoPageFactory()
    {
      public PreferenceValue create() throws AppException
      {
        return new RevisionIdStore();
      }
    });
  }
}
