/*
 * Holds the refresh depth and frame-activation settings. Each getter fills in a default on first
 * use: Depth.ROOT, and IMMEDIATELY when the native FileWatcher is available or NEVER when it is
 * not. writeTo stores the raw fields, and readFrom reloads them under the same keys.
 */
package talvatra;

import com.intellij.vfs.local.win32.FileWatcher;

/**
 * Stores settings for the refresher.
 */
public final class FrameSettings implements PreferenceValue {

  public Depth type;
  public Activation frameActivation;

  public final Depth getType() {
    if (type == null) {
      type = Depth.ROOT;
    }

    return type;
  }

  public final Activation getFrameActivation() {
    if (this.frameActivation == null) {
      this.frameActivation = (FileWatcher.isAvailable() ? Activation.IMMEDIATELY : Activation.NEVER);
    }

    return frameActivation;
  }

  public final void writeTo(final DataWriter writer) throws StoreException {
    // Raw fields are written, not getters, so a value never read through its getter is written as
    // null.
    Depth.store(writer, "type", type);
    EnumPreferences.write(writer, "frameActivationType", frameActivation);
  }

  public final void readFrom(final PreferenceSource reader) throws StoreException {
    type = Depth.load(reader, "type", Depth.ROOT);
    // The current field is passed as the default value, so it may be null before any getter call.
    frameActivation = (Activation)EnumPreferences.read(reader, "frameActivationType", frameActivation, Activation.ALL);
  }
}
