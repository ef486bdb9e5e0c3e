/*
 * Holds char arrays allocated strictly in index order; allocate requires the next free index, and
 * get returns a stored array.
 */
package talvatra;

import java.util.ArrayList;
import java.util.List;

public final class LineBuffer {

	private final List buffers = new ArrayList();

	public final void allocate(int index, int length) {
		Preconditions.check(index == buffers.size());
		char[] buffer = new char[length];
		buffers.add(buffer);
	}

	public final char[] get(int index) {
		return (char[]) buffers.get(index);
	}
}
