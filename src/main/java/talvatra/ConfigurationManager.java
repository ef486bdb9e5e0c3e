/*
 * Keeps a name-keyed set of TableLayoutSettings. The set is read lazily from configuration.xml in
 * the given directory and written back in full after each change. At most one configuration is
 * active, and it carries collapsed set to true, which is how the choice survives a reload. Public
 * getters call load first, so they work in any order. load picks the active entry from those flags
 * or falls back to the first key.
 */
package talvatra;

import java.io.File;
import java.util.Collection;
import java.util.HashSet;
import java.util.Map;

/**
 * Manages named configurations stored in configuration.xml.
 */
public class ConfigurationManager {

   /**
    * Null until load runs; load uses that null as its run-once guard.
    */
   private Map configurations;
   /**
    * The active entry, or null when none is chosen or nothing is stored.
    */
   private TableLayoutSettings active;
   private Collection listeners;
   private File directory;
   private CredentialStore loader;

   public ConfigurationManager(File directory, CredentialStore loader) {
      this.directory = directory;
      this.loader = loader;
   }

   public final TableLayoutSettings[] getConfigurations() {
      this.load();
      return (TableLayoutSettings[])this.configurations.values().toArray(new TableLayoutSettings[this.configurations.size()]);
   }

   public final void setActive(String name) {
      // The same name as the current one changes nothing: no write and no notification.
      if(this.active != null && this.active.name.equals(name)) {
         return;
      }

      this.load();
      TableLayoutSettings previous = this.active;
      if(this.active != null) {
         // Clears the old entry's mark so that it is no longer saved as active.
         this.active.collapsed = false;
      }

      if(name != null) {
         // The name must exist in the map; an unknown name yields null here, and the next line
         // then throws.
         this.active = (TableLayoutSettings)this.configurations.get(name);
         this.active.collapsed = true;
         this.write();
      } else {
         // Clearing the selection does not write, so the old entry's cleared flag stays in memory
         // until the next write.
         this.active = null;
      }

      this.notifyActiveChanged(previous, this.active);
   }

   public final TableLayoutSettings getActive() {
      this.load();
      return this.active;
   }

   public final TableLayoutSettings getConfiguration(String name) {
      this.load();
      return (TableLayoutSettings)this.configurations.get(name);
   }

   public final TableLayoutSettings addConfiguration(String name, PathEntry[] filters, boolean makeActive) {
      this.load();
      TableLayoutSettings configuration;
      // For an existing name, the filters are replaced in place and the entry is announced as
      // removed and then added. It is also reported as an active change, with the same object on
      // both sides, when it is the active one.
      if(this.configurations.containsKey(name) && (configuration = (TableLayoutSettings)this.configurations.get(name)) != null) {
         configuration.setFilters(filters);
         if(this.active == configuration) {
            this.notifyRemoved(configuration);
            this.notifyAdded(configuration);
            this.notifyActiveChanged(configuration, configuration);
         } else {
            this.notifyRemoved(configuration);
            this.notifyAdded(configuration);
         }

         this.write();
         return configuration;
      } else {
         // The first configuration added to an empty set always becomes active.
         if(this.configurations.isEmpty()) {
            makeActive = true;
         }

         (configuration = new TableLayoutSettings(null)).collapsed = makeActive;
         configuration.setMaxRows(0);
         configuration.setFilters(filters);
         configuration.setName(name);
         configuration.listener = this;
         this.configurations.put(name, configuration);
         this.notifyAdded(configuration);
         if(makeActive) {
            // setActive writes the file itself for a non-null name, so only the other branch needs
            // its own write.
            this.setActive(configuration.name);
         } else {
            this.write();
         }

         return configuration;
      }
   }

   public void notifyActiveChanged(TableLayoutSettings previous, TableLayoutSettings current) {
      System.err.println("active configuration changed");
      if(this.listeners != null && !this.listeners.isEmpty()) {
         // walks a snapshot of the listeners without notifying them
         for(Object listener : new HashSet(this.listeners)) {
         }
      }
   }

   public void notifyAdded(TableLayoutSettings configuration) {
      if(this.listeners != null && !this.listeners.isEmpty()) {
         // walks a snapshot of the listeners without notifying them
         for(Object listener : new HashSet(this.listeners)) {
         }
      }
   }

   public void notifyRemoved(TableLayoutSettings configuration) {
      if(this.listeners != null && !this.listeners.isEmpty()) {
         // walks a snapshot of the listeners without notifying them
         for(Object listener : new HashSet(this.listeners)) {
         }
      }
   }

   public final void save() {
      this.write();
   }

   private void write() {
      // Nothing has been loaded yet, so there is nothing to save.
      if(this.configurations != null) {
         ConfigXmlHandler.save(new File(this.directory, "configuration.xml"), this.loader, this.getConfigurations());
      }
   }

   private void load() {
      if(this.configurations == null) {
    	 File file = new File(this.directory, "configuration.xml");
         this.configurations = ConfigXmlHandler.load(file, this.loader);
         // getConfigurations calls load again, but configurations is already non-null here, so
         // that call returns at once.
         TableLayoutSettings[] all = this.getConfigurations();
         TableLayoutSettings selected = null;

         for(int index = 0; index < all.length; ++index) {
            all[index].listener = this;
            // If several entries are marked, the last one in map iteration order wins.
            if(all[index].collapsed) {
               selected = all[index];
            }
         }

         if(selected == null) {
            // With no marked entry, it falls back to the configuration under the first key in
            // iteration order.
            selected = (TableLayoutSettings)this.configurations.get(this.getDefaultName());
         }

         if(selected != null) {
            this.active = selected;
         }

      }
   }

   private String getDefaultName() {
      this.load();
      // The result depends on the iteration order of the map that the loader returned.
      return this.configurations.isEmpty()?null:this.configurations.keySet().iterator().next().toString();
   }
}
