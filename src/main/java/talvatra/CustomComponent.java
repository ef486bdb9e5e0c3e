package talvatra;

import javax.swing.JLabel;

/**
 * Base of the light-weight label components that renderers paint with.
 */
public abstract class CustomComponent extends JLabel {
}
