package talvatra;

import java.awt.Insets;

/**
 * Global spacing settings for frames and dialogs, held as one replaceable instance. The default
 * has frame insets 4,4,3,3, dialog insets 8,8,7,7 and gaps of 8, 4, 2 and 16.
 */
public final class DialogSpaces
{
  /**
   * Read through getCurrent and replaced through setCurrent. This is a plain static field with no
   * locking.
   */
  private static DialogSpaces current =
    new DialogSpaces(new Insets(4, 4, 3, 3), new Insets(8, 8, 7, 7), 8, 4, 2, 16);
  public final Insets frameInsets;
  public final Insets dialogInsets;
  public final int horizontalGap;
  public final int verticalGap;
  public final int innerGap;
  public final int outerGap;

  public static final DialogSpaces getCurrent()
  {
    return current;
  }

  public static final void setCurrent(final DialogSpaces p_dialogSpaces)
  {
    if (p_dialogSpaces == null)
      throw new NullPointerException("dialogSpaces must not be null");

    // Null is rejected above, so getCurrent never returns null.
    current = p_dialogSpaces;
  }

  public DialogSpaces(final Insets p_frameInsets, final Insets p_dialogInsets, final int p_horizontalGap,
    final int p_verticalGap, final int p_innerGap, final int p_outerGap)
  {
    if (p_frameInsets == null)
      throw new NullPointerException("frameInsets must not be null");

    if (p_dialogInsets == null)
      throw new NullPointerException("dialogInsets must not be null");

    // The Insets objects are stored as passed, not copied, so changes the caller makes to them
    // later show through here.
    frameInsets = p_frameInsets;
    dialogInsets = p_dialogInsets;
    horizontalGap = p_horizontalGap;
    verticalGap = p_verticalGap;
    innerGap = p_innerGap;
    outerGap = p_outerGap;
  }
}
