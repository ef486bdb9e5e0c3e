package talvatra;

import java.util.ArrayList;
import java.util.List;

/**
 * Manages a list of character chunks, all associated with a specific line buffer,
 * with increasing indices.
 */
public final class CharChunkAllocator {
	private final List chunks;
	private final LineBuffer source;

	public CharChunkAllocator(LineBuffer source) {
		this.source = source;
		chunks = new ArrayList();
		// The initial 8192-char chunk at index 0 ensures store always has a last chunk.
		chunks.add(new CharChunk(source, 8192, 0));
	}

	public final CursorPosition store(char[] data) {
		CharChunk chunk = ((CharChunk)chunks.get(chunks.size() - 1));
		if (chunk.getFreeSpace() < data.length) {
			// Data larger than 8192 gets a chunk of exactly its length. The new chunk's index is
			// its list position.
			chunk = new CharChunk(source, Math.max(data.length, 8192), chunks.size());
			chunks.add(chunk);
		}
		return chunk.store(data);
	}
}
