package talvatra;

import javax.swing.JButton;
import javax.swing.JComponent;

/**
 * This decorates form fields to add action buttons.
 */
public class DecoratedComponent extends FormField {

    /**
     * The wrapped form field.
     */
    public final FormField wrapped;

    private ButtonPanelBase actionHelper;

    private final boolean flag;

    /**
     * Creates a new <code>DecoratedComponent</code> instance.
     *
     * @param w    the form field to wrap
     * @param flag passed on when building the button panel
     */
    public DecoratedComponent(FormField w, boolean flag) {
        // Reuses the wrapped field's title.
        super(w.title, null);

        this.wrapped = w;
        this.flag = flag;
    }

    public final JComponent createComponent() {
        // The flag is passed through unchanged when the button panel is built around the wrapped
        // toolbar.
        return getHelper().buildPanel(this.wrapped.getToolBar(), this.flag);
    }

    public final boolean isReady() {
        return this.wrapped.isReady();
    }

    public final void setComponentsEnabled(boolean enable) {
        // The enabled state goes to this field, the wrapped field and the button action so that
        // they never disagree.
        super.setComponentsEnabled(enable);

        this.wrapped.setEnabled2(enable);

        getPanel().setEnabled(enable);
    }

    /**
     * This method is invoked when the button is triggered. The default implementation fires a change.
     */
    public void onAction() {
        // Overrides replace this default, so they must call fireChanged themselves if listeners
        // still need the change.
        fireChanged();
    }

    public final ButtonPanelBase getHelper() {
        // Created lazily on first use and then reused. getPanel and getButton share it, so the
        // button always calls onAction.
        if (actionHelper == null) {
            this.actionHelper = new ButtonPanelBase() {
                public final void performAction() {
                    DecoratedComponent.this.onAction();
                }
            };
        }

        return this.actionHelper;
    }

    public final AppAction getPanel() {
        return getHelper().action;
    }

    public final JButton getButton() {
        return getHelper().getButton();
    }
}
