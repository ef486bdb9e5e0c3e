package talvatra;

import java.util.List;

public final class SectionElement extends TextLine {

	/**
	 * Child lines (or null)
	 */
	public List children;

	/**
	 * Index, -1 until assigned
	 */
	public int index = -1;

	/**
	 * Only forwards to TextLine; children and index keep their initial values.
	 */
	public SectionElement(LineRootElement root, String text, Prioritized prioritized) {
		super(root, text, prioritized);
	}
}
