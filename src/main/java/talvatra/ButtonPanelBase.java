/*
 * Wraps one subclass-defined command as an AppAction that is shown on a lazily built icon button.
 * The same action can be placed beside another component by buildPanel or fired from a focused
 * text component by the space key binding. Subclasses implement performAction only, and clicking,
 * the key binding and any other user of the public action all end up there.
 */
package talvatra;

import java.awt.Insets;
import java.awt.event.KeyEvent;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.KeyStroke;
import javax.swing.text.JTextComponent;

/**
 * Icon button with an action that can be placed next to a component.
 */
public abstract class ButtonPanelBase {
    /**
     * Space combined with the modifier mask from Accelerators.
     */
    private final static KeyStroke SPACE_KEY = KeyStroke.getKeyStroke(KeyEvent.VK_SPACE, Accelerators.modifierMask);

    public final AppAction action = new AppAction() {
        public final void perform() {
            performAction();
        }
    };

    private JButton button;

    public ButtonPanelBase() {
        action.setIcon(Icons.getDefault());
    }

    abstract public void performAction();

    public final JButton getButton() {
        if (button == null) {
            // Created on the first call and reused afterwards; zero margins keep the button tight
            // around its icon.
            button = ActionFactory.createIconButton(action);
            button.setMargin(new Insets(0, 0, 0, 0));
        }
        return button;
    }

    public final JComponent buildPanel(JComponent comp, boolean center) {
        FormPanelBuilder g;
        (g = new FormPanelBuilder()).addRowRight();
        g.addComponent(comp, 0, g.addRowRightStretched());
        g.addRowLeftStretched3();
        g.addComponent(getButton(), 0, g.addRowLeftStretched(), true, true, center, true);
        return g.panel;
    }

    public final void bindSpaceKey(JTextComponent component) {
        component.registerKeyboardAction(action, SPACE_KEY, JComponent.WHEN_FOCUSED);
    }
}
