/*
 * Registers HelpConfiguration under the name "HelpConfiguration", with a factory that builds a new
 * instance on each request.
 */
package talvatra;

public final class HelpConfigurator extends ConnectorRegistry {

  public HelpConfigurator() {
    register("HelpConfiguration", HelpConfiguration.class,
        new InfoPageFactory() {
          public final PreferenceValue create() throws AppException {
            return new HelpConfiguration();
          }
        });
  }
}
