/*
 * Lays out a grid with a scroll pane, a column of primary buttons beside it, then secondary
 * buttons with a footer next to them. The constructor hands its two still-empty button lists to
 * trunkLayout, and buildPanel places whatever the lists hold when it runs. In each addComponent
 * call the first index comes from the builder's addRow calls and the second from the first three
 * layout calls.
 */
package talvatra;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JScrollPane;

public final class ButtonBarPanel
{
    private final List buttons = new ArrayList(3);
    private final List secondaryButtons = new ArrayList(2);
    private final JScrollPane scrollPane;
    private final JComponent footer;

    public ButtonBarPanel(JScrollPane scrollPane, JComponent footer, ListPanelBase trunkLayout)
    {
        Preconditions.checkNotNull(scrollPane);
        Preconditions.checkNotNull(footer);
        Preconditions.checkNotNull(trunkLayout);

        this.scrollPane = scrollPane;
        this.footer = footer;

        trunkLayout.addButtons(buttons);
        trunkLayout.addSecondaryButtons(secondaryButtons);
    }

    public final JComponent buildPanel()
    {
        int firstColumn;
        int baseline;
        FormPanelBuilder builder = new FormPanelBuilder();

        builder.addRowRightStretched();
        builder.addRowLeftStretched2();
        // The third layout call returns the second index shared by every button.
        baseline = builder.addRowLeftStretched();

        // Primary buttons
        for (Iterator i = buttons.iterator(); i.hasNext(); )
        {
            JButton button = (JButton)i.next();
            builder.addComponent(button, builder.addRowLeft(), baseline);
            // The addRowLeft2 index goes only between consecutive buttons, never after the last
            // one.
            if (i.hasNext())
                builder.addRowLeft2();
        }

        // The scroll pane spans from 0 through the index returned here. With two primary buttons,
        // they sit at 0 and 2 with a gap at 1; addRowRight returns 3, so the span is 4.
        builder.addComponent(scrollPane, 0, 0, builder.addRowRight(DialogSpaces.getCurrent().verticalGap) + 1, 1);

        // Secondary buttons
        firstColumn = builder.addRowLeft2() + 1;
        for (Iterator i = secondaryButtons.iterator(); i.hasNext(); )
        {
            JButton button = (JButton)i.next();
            builder.addComponent(button, builder.addRowLeft(), baseline);
            if (i.hasNext())
                builder.addRowLeft2();
        }

        // Continuing that example, the gap index is 4, so firstColumn is 5. Two secondary buttons
        // take 5 and 7, addRowCenter returns 8, and the footer spans 8 - 5 + 1 = 4.
        int footerWidth = builder.addRowCenter() - firstColumn + 1;
        builder.addComponent(footer, firstColumn, 0, footerWidth, 1);

        return builder.panel;
    }
}
