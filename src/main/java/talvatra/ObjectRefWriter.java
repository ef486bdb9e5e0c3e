/*
 * Numbers objects while they are written, so each object is written once in full tagged "_ID_n"
 * and referred to elsewhere as "_REF_n". The sign of each stored id records its state: negative
 * while the object has only been referenced, positive once it has been written in full.
 * checkWrittenOnlyAsRef fails if any object is still only referenced.
 */
package talvatra;

import java.util.Iterator;

public final class ObjectRefWriter {

  /**
   * Maps each object to its signed id.
   */
  private final IdentityCache objectIds = new IdentityCache();
  private final ConnectorRegistry nameResolver;
  /**
   * Ids start at 1, so negating an id always flips its sign and 0 is never handed out.
   */
  private long nextId = 1;


  public ObjectRefWriter(final ConnectorRegistry nameResolver) {
    Preconditions.checkNotNull(nameResolver);

    this.nameResolver = nameResolver;
  }


  /**
   * Example: the first reference to X allocates 3 and stores -3, returning "_REF_3"; a later
   * getId(X) stores 3 and returns "_ID_3", and any later reference also returns "_REF_3" because
   * of abs.
   */
  public String getRefId(final PreferenceValue model) {
    final Long referenceId = (Long) this.objectIds.get(model);
    final long id;
    if (referenceId != null) {
      id = Math.abs(referenceId.longValue());
    } else {
      id = allocateId();
      final Long objectId = new Long(-id); // is a reference
      this.objectIds.put(model, objectId);
    }
    return "_REF_" + String.valueOf(id);
  }

  public String getId(final PreferenceValue model) throws ValidationException2 {
    final long id = assignId(model);
    return "_ID_" + String.valueOf(id);
  }

  public String getClassTag(final PreferenceValue model) throws AppException {
    final String className = this.nameResolver.getName(model);
    // Fails when the registry has no name for the object's class.
    if (className == null) {
      throw new AppException("No name found for class '" + model.getClass() + "'!");
    }
    return "@" + className;
  }

  /**
   * Fails on the first object still stored with a negative id; model is only used to search for
   * and print the objects that refer to it.
   */
  public void checkWrittenOnlyAsRef(final PreferenceValue model) throws ValidationException2 {
    for (Iterator iterator = this.objectIds.keySet().iterator(); iterator.hasNext();) {
      final PreferenceValue key = (PreferenceValue) iterator.next();
      final Long value = (Long) this.objectIds.get(key);
      if (value.longValue() < 0) {
        try {
          final PreferenceValue[] res = new MatchingItemFinder(model, ParseDefaults.getDefault()).findMatching(key);
          System.out.println("references = " + ObjectFormatter.format(res));
        } catch (AppException x) {
          x.printStackTrace();
        }
        throw new ValidationException2("Object '" + ObjectFormatter.format(key) + "' only written as reference.");
      }
    }
  }

  private long allocateId() {
    return this.nextId++;
  }

  /**
   * A positive stored id means the object was already written in full, so a second write is
   * rejected; a negative id is reused with its sign flipped.
   */
  private long assignId(PreferenceValue model) throws ValidationException2 {
    final long id;
    final Long existing = (Long) this.objectIds.get(model);
    if (existing != null) {
      final long saved = existing.longValue();
      if (saved > 0) {
        throw new ValidationException2("object '" + ObjectFormatter.format(model) + "' written twice!");
      }
      id = -saved;
    } else {
      id = allocateId();
    }
    final Long value = new Long(id);

    this.objectIds.put(model, value);
    return id;
  }

}
