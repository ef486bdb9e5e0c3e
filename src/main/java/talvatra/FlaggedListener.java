/*
 * Status listener that forwards each entry and its related list to a target action, along with a
 * recursive flag fixed at construction.
 */
package talvatra;

import java.util.List;

public final class FlaggedListener implements StatusListener {
	private final StatusAction target;
	private final boolean recursive;

	public FlaggedListener(StatusAction target, boolean recursive)
	{
		Preconditions.checkNotNull(target);
		this.target = target;
		this.recursive = recursive;
	}

	public void handle(StatusEntry entry, List related)
	{
		target.process(entry, related, recursive);
	}
}
