/*
 * Form field shown as a radio button in a shared ButtonGroup. Reads and writes of the selection go
 * through the created button. Every item state change, including deselection when another group
 * member is chosen, triggers fireChanged.
 */
package talvatra;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JRadioButton;

public final class RadioButtonItem extends FormField
{
    private final ButtonGroup group;


    public RadioButtonItem(String s, ButtonGroup buttongroup)
    {
        super(s, null);
        // Checked here because createComponent adds each new button to this group.
        Preconditions.checkNotNull(buttongroup);
        group = buttongroup;
    }


    public final boolean isSelected2()
    {
        return getRadioButton().isSelected();
    }


    public final void select()
    {
        getRadioButton().setSelected(true);
    }


    public final JComponent createDefaultComponent()
    {
        return null;
    }


    private JRadioButton getRadioButton()
    {
        // The cast relies on the component being the one createComponent built.
        return (JRadioButton) getComponent();
    }


    public final JComponent createComponent()
    {
        JRadioButton radiobutton;
        (radiobutton = new JRadioButton(title)).getModel().addItemListener(new ItemListener()
        {
            public final void itemStateChanged(ItemEvent itemevent)
            {
                fireChanged();
            }

        });
        group.add(radiobutton);
        return radiobutton;
    }

}
