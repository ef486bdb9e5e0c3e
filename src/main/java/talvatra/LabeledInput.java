package talvatra;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JCheckBox;
import javax.swing.JComponent;

/**
 * A check box form field. The title is the check box's own text, so there is no separate label.
 */
public final class LabeledInput extends FormField
{
    public LabeledInput(String s)
    {
        super(s, null);
    }


    public final JComponent createDefaultComponent()
    {
        return null;
    }


    /**
     * Every change of the selection notifies the listeners.
     */
    public final JComponent createComponent()
    {
        JCheckBox checkbox = new JCheckBox(title);
        checkbox.addItemListener(new ItemListener()
        {
            public final void itemStateChanged(ItemEvent itemevent)
            {
                fireChanged();
            }
        });
        return checkbox;
    }


    public final boolean isChecked()
    {
        return ((JCheckBox) getToolBar()).isSelected();
    }


    public final void setChecked(boolean checked)
    {
        ((JCheckBox) getToolBar()).setSelected(checked);
    }
}
