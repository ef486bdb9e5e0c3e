package talvatra;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Knows the stored object types by name: which name a class is written under, and a factory for
 * an empty instance of each name. Names a registry does not know are looked up in the registries
 * added to it, in the order they were added.
 */
public class ConnectorRegistry {
  private final Map factories = new HashMap();
  private final Map names = new HashMap();
  private final List registries = new ArrayList();

  public final void register(String name, Class type, InfoPageFactory factory) {
    register(name, factory);
    names.put(type, name);
  }

  /**
   * A name registered without a class is only read, never written.
   */
  public final void register(String name, InfoPageFactory factory) {
    factories.put(name, factory);
  }

  public final void addRegistry(ConnectorRegistry registry) {
    registries.add(registry);
  }

  /**
   * Returns null for a class that no registry knows.
   */
  public final String getName(Object object) {
    String name = (String) names.get(object.getClass());
    for (Iterator it = registries.iterator(); name == null && it.hasNext();) {
      name = ((ConnectorRegistry) it.next()).getName(object);
    }
    return name;
  }

  public final PreferenceValue create(String name) throws AppException {
    InfoPageFactory factory = findFactory(name);
    if (factory == null) {
      throw new StoreException("Unknown type '" + name + "'.");
    }
    return factory.create();
  }

  private InfoPageFactory findFactory(String name) {
    InfoPageFactory factory = (InfoPageFactory) factories.get(name);
    for (Iterator it = registries.iterator(); factory == null && it.hasNext();) {
      factory = ((ConnectorRegistry) it.next()).findFactory(name);
    }
    return factory;
  }
}
