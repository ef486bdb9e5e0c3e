/*
 * Position whose offset is set once at construction and never moves, unlike positions created by a
 * Swing document, which shift as text is inserted or removed before them.
 */
package talvatra;

import javax.swing.text.Position;

/**
 * Convenience extension of {@link javax.swing.text.Position} that cannot be changed.
 */
public final class FixedPosition
    implements Position
{
    // Attributes ----------------------------------------------------------------------------------

    private final int offset;

    // Constructors --------------------------------------------------------------------------------

    public FixedPosition(int offset)
    {
        this.offset = offset;
    }

    // Public --------------------------------------------------------------------------------------

    public final int getOffset()
    {
        return offset;
    }
}
