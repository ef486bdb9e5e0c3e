/*
 * Lays out tool bar items in one row of a FormPanelBuilder, placing a vertical separator cell
 * before each item. Buttons go into right-stretched cells; labels and progress indicators go into
 * left-stretched ones. getComponent returns the panel, and under the Aqua look and feel each call
 * first adds a stretched cell of 15.
 */
package talvatra;

import javax.swing.JComponent;
import javax.swing.JSeparator;
import javax.swing.JToolBar;

public final class ToolBarBuilder
{
    private final FormPanelBuilder layout = new FormPanelBuilder();

    public ToolBarBuilder()
    {
        layout.addRowLeft();
    }

    public final JComponent getComponent()
    {
        if (PlatformInfo.isAquaLookAndFeel())
        {
            setSpacing(15);
        }
        return layout.panel;
    }

    public final ToolBarButton addButton(String s)
    {
        ToolBarButton button = new ToolBarButton(s);
        addItem(button, true);
        return button;
    }

    public final TimedLabel addLabel(String s, String s1)
    {
        TimedLabel label = new TimedLabel(s, s1);
        addItem(label, false);
        return label;
    }

    public final ProgressIndicator addGlue()
    {
        ProgressIndicator progressindicator = new ProgressIndicator();
        addItem(progressindicator, false);
        return progressindicator;
    }

    private void setSpacing(int i)
    {
        layout.addRowLeftStretched(i);
    }


    private void addItem(ToolBarItem xc, boolean flag)
    {
        if (layout.getRowCount() >= 0)
        {
            layout.addComponent(createSeparator(),
                    0,
                    layout.addRowLeftStretched());
        }
        // The flag picks the cell: true for buttons, false for labels and the progress indicator.
        layout.addComponent(xc.getComponent(),
                0,
                flag ? layout.addRowRightStretched() : layout.addRowLeftStretched()
        );
    }


    /**
     * A JToolBar separator turned vertical, so it divides items placed side by side.
     */
    private static JSeparator createSeparator()
    {
        JToolBar.Separator separator;
        (separator = new JToolBar.Separator()).setOrientation(JToolBar.VERTICAL);
        return separator;
    }

}
