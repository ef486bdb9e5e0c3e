/*
 * cloneObject drives two phases. First, init lets the source write its fields into this map, where
 * putObject and putCollection store a child ObjectCloner for each nested value the filter accepts
 * and the value itself otherwise. Then getResult walks the tree of cloners, registering a fresh
 * object for each source in the IdentityCache. build then has each fresh object read its fields
 * back through readEntry and readCollection, which build child cloners and swap sources for their
 * clones. Child cloners share the cache, filter, ReferenceCollector and context, so every lookup
 * uses one source-to-clone map.
 */
package talvatra;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Deep-copies a PreferenceValue graph. The source writes its fields into this map, and nested
 * objects accepted by the filter become child cloners. getResult() then rebuilds the clone from
 * those values.
 */
public class ObjectCloner extends PropertyMap {
  public final PreferenceValue source;
  /**
   * Maps each source object to its clone; filled by resolveReferences and read by lookup.
   */
  public final IdentityCache cache;

  /**
   * Its accepts method decides which descriptors get a deep copy instead of a kept reference.
   */
  public final ParseDefaults filter;
  public final ReferenceCollector references;
  public final ConnectorRegistry context;

  /**
   * Guards init against a second call, which is only logged.
   */
  private boolean initialized;


  /**
   * A null object gives null. An AppException during cloning becomes a WrappedRuntimeException.
   */
  public static final PreferenceValue cloneObject(PreferenceValue object, ConnectorRegistry factory) {
    Preconditions.checkNotNull(factory);

    if (object == null) {
      return null;
    }

    try {
      ObjectCloner cloner = new ObjectCloner(object, factory);
      // init must run before getResult, since getResult works only from the values that init
      // stored.
      cloner.init();

      return cloner.getResult();

    } catch (AppException e) {
      throw new WrappedRuntimeException(e);
    }
  }

  public ObjectCloner(PreferenceValue source, ConnectorRegistry context) {
    this(source, ParseDefaults.getDefault(), context);
  }

  public ObjectCloner(PreferenceValue source, ParseDefaults filter, ConnectorRegistry context) {
    // The full constructor turns the null cache into a fresh one, so this form starts a new graph.
    this(source, filter, null, new ReferenceCollector(filter), context);
  }

  public ObjectCloner(PreferenceValue source, ParseDefaults filter, IdentityCache cache, ReferenceCollector references, ConnectorRegistry context) {
    Preconditions.checkNotNull(source);
    Preconditions.checkNotNull(filter);
    Preconditions.checkNotNull(context);

    this.source = source;
    this.filter = filter;
    this.references = references;
    this.context = context;

    // Each cloner registers its source with the shared collector before any fields are written.
    this.references.register(source);

    if (cache == null) {
      cache = new IdentityCache(new HashMap());
    }

    this.cache = cache;
  }

  public final void init() throws StoreException {
    if (this.initialized) {
      Preconditions.logError("Cloner should be inited only once.");
      return;
    }
    this.initialized = true;

    // StoreException passes through unchanged, and other AppExceptions are wrapped so that init
    // declares only StoreException.
    try {
      this.source.writeTo(this);
    } catch (StoreException e) {
      throw e;
    } catch (AppException e) {
      throw new StoreException(e);
    }
  }

  public final PreferenceValue readEntry(String key, EntryFactory descriptor) throws StoreException {
    // During build, the stored value is a child cloner, a PreferenceValue kept by reference, or
    // null; the descriptor is not consulted.
    Object object = this.get(key, Object.class);
    try {
      return this.cloneElement(object);
    } catch (StoreException e) {
      throw e;
    } catch (AppException e) {
      throw new StoreException(e);
    }
  }

  public final Collection readCollection(String key, ValueFilter filter) throws StoreException {
    Collection collection = (Collection) this.get(key, Collection.class);
    if (collection == null) {
      return null;
    }

    List clones = new ArrayList(collection.size());

    // Under an EntryFactory, putCollection stored cloners or kept values, which are converted one
    // by one. Otherwise every plain element must pass the filter and is copied as is into a new
    // list.
    if (filter instanceof EntryFactory) {
      try {
        for (Object elem : collection) {
          clones.add(this.cloneElement(elem));
        }
      } catch (StoreException e) {
        throw e;
      } catch (AppException e) {
        throw new StoreException(e);
      }
    } else {
      for (Object elem : collection) {
        if (!filter.matches(elem)) {
          throw new StoreException("Object '" + elem + "' is not compatible to " + filter.toString());
        }
      }

      clones.addAll(collection);
    }

    return clones;
  }

  /**
   * A null collection is stored as null. Under an EntryFactory every element must be a
   * PreferenceValue.
   */
  public final void putCollection(String key, Collection collection, ValueFilter filter) throws StoreException {
    // Registration happens before the null check, so a null collection is registered too.
    this.references.register(collection, filter);

    if (collection == null) {
      this.put(key, (Object) null);
    } else {
      Collection clones = new ArrayList();

      if (filter instanceof EntryFactory) {
        EntryFactory desc = (EntryFactory) filter;
        for (Iterator it = collection.iterator(); it.hasNext();) {
          PreferenceValue elem = (PreferenceValue) it.next();
          clones.add(this.cloneValue(elem, desc));
        }
      } else {
        clones.addAll(collection);
      }

      this.put(key, clones);
    }
  }

  public final void putObject(String key, PreferenceValue object, EntryFactory descriptor) throws StoreException {
    this.references.register(object, descriptor);
    this.put(key, cloneValue(object, descriptor));
  }

  /**
   * Order matters: resolve references so the source root maps to a new root, and only then build.
   */
  public final PreferenceValue getResult() throws AppException {
    this.resolveReferences();

    return this.build();
  }

  public PreferenceValue build() throws AppException {
    // The resulten root is the clone of our root
    PreferenceValue sourceRoot = this.source;
    // resolveReferences put a freshly created object under the source; if lookup returns the
    // source itself, no clone was registered, and reading into it would change the original.
    PreferenceValue clone = (PreferenceValue) this.lookup(sourceRoot);

    if (clone == sourceRoot) {
      throw new AppException("Internal error.");
    }

    try {
      clone.readFrom(this);

      return clone;

    } catch (AppException e) {
      throw e;
    } catch (RuntimeException e) {
      throw new AppException(e);
    }
  }

  /**
   * Creates an object of the kind the context names for the source; resolveReferences uses it as
   * this cloner's clone.
   */
  public PreferenceValue getSourceRoot() throws AppException {
    // create a new root of the same kind
    String childName = this.context.getName(this.source);
    return this.context.create(childName);
  }

  /**
   * Returns a child cloner rather than a value; its init copies the nested source's fields at
   * once.
   */
  public Object copyOf(PreferenceValue source) throws StoreException {
    ObjectCloner cloner = new ObjectCloner(source, this.filter, this.cache, this.references, this.context);
    cloner.init();

    return cloner;
  }

  private PreferenceValue buildFrom(ObjectCloner cloner) throws AppException {
    return cloner.build();
  }

  /**
   * Falls back to the object itself when it has no clone, so values outside the cloned part of the
   * graph stay shared.
   */
  private Object lookup(Object source) {
    Object result = this.cache.get(source);
    if (result != null) {
      return result;
    }

    return source;
  }

  /**
   * The visitor has finally read all elements and references. Now he can resolve the references into his clone.
   */
  private void resolveReferences() throws AppException {
    // Each cloner first registers a fresh object for its own source, then descends into the child
    // cloners among its values. Collections, including nested ones, are flattened into the work
    // list so that cloners stored inside them are reached too.
    this.cache.put(this.source, this.getSourceRoot());

    List<Object> todo = new LinkedList<Object>();
    todo.addAll(this.values());

    while (todo.size() > 0) {
      Object element = todo.remove(0);

      if (element instanceof ObjectCloner) {
        ((ObjectCloner) element).resolveReferences();

      } else if (element instanceof Collection) {
        todo.addAll((Collection) element);
      }
    }
  }

  /**
   * A child cloner is built, a PreferenceValue is replaced by its cached clone (or kept), and any
   * other type throws.
   */
  private PreferenceValue cloneElement(Object source) throws AppException {
    if (source == null) {
      return null;

    } else if (source instanceof ObjectCloner) {
      return this.buildFrom((ObjectCloner) source);

    } else if (source instanceof PreferenceValue) {
      return (PreferenceValue) this.lookup(source);

    } else {
      throw new AppException("Invalid element type '" + source.getClass() + "' encountered.");

    }
  }

  private Object cloneValue(PreferenceValue source, EntryFactory descriptor) throws StoreException {
    if (source == null) {
      return null;

    } else {
      // Accepted descriptors get a child cloner; rejected ones keep the original object, which
      // cloneElement later swaps for its clone if one is cached.
      if (this.filter.accepts(descriptor)) {
        return this.copyOf(source);
      } else {
        return source;
      }
    }
  }
}
