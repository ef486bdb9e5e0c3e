/*
 * Resolves the parent window for dialogs and passes it to dialog, confirmation and text-search
 * helpers. An instance is the shared default with no window, wraps a window, or wraps a component
 * whose window is looked up on first use and then cached.
 */
package talvatra;

import java.awt.Window;

import javax.swing.JComponent;

public final class WindowContext {
	private static final WindowContext instance = new WindowContext();

	public static WindowContext getDefault()
	{
		return instance;
	}

	public static WindowContext ofComponent(JComponent component)
	{
		return new WindowContext(component);
	}

	public static WindowContext ofWindow(Window window)
	{
		return new WindowContext(window);
	}

	/**
	 * Not final because getWindow fills it in from the component.
	 */
	private Window window;
	private final JComponent component;

	private WindowContext()
	{
		component = null;
	}

	private WindowContext(Window window)
	{
		Preconditions.checkNotNull(window);
		this.window = window;
		this.component = null;
	}

	private WindowContext(JComponent component)
	{
		Preconditions.checkNotNull(component);
		this.component = component;
	}

	/**
	 * The three put methods open a dialog from ButtonAction's large, normal or small factory and
	 * discard its result.
	 */
	public void putInterned(String name, String title)
	{
		indexOf(ButtonAction.createLarge(title, name));
	}

	public void putTrimmed(String name, String title)
	{
		indexOf(ButtonAction.createNormal(title, name));
	}

	public void putDefaulted(String name, String title)
	{
		indexOf(ButtonAction.createSmall(title, name));
	}

	public boolean matches(String extension, String name, String tag, boolean cancel)
	{
		// cancel is passed both negated and as given to the confirmation.
		return ConfirmCommand.confirm(name, extension, tag, !cancel, cancel, getWindow());
	}

	public boolean contains(AbstractDialogPanel dialog)
	{
		return Dialogs.showAndCheck(dialog, getWindow());
	}

	public int indexOf(AbstractDialogPanel dialog)
	{
		return Dialogs.open(dialog, getWindow());
	}

	public int indexOfText(String position, String source, String tab, String rest)
	{
		return TextSearch.find(source, position, tab, rest, getWindow());
	}

	/**
	 * When the component has no window yet, null is returned and not cached, so the next call
	 * looks it up again.
	 */
	private Window getWindow()
	{
		if (window == null) {
			if (component == null) {
				return null;
			}

			window = SwingUtils.getWindowOf(component);
		}

		return window;
	}
}
