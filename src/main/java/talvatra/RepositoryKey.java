/*
 * Map key for a TextLine that compares lines by their TextDiffModel.normalize form. The hash of
 * the normalized text is cached when the key is built.
 */
package talvatra;

public final class RepositoryKey {
	private final TextLine location;
	private final int hash;

	public RepositoryKey(TextLine location) {
		this.location = location;
		this.hash = TextDiffModel.normalize(location.getText()).hashCode();
	}

	public final boolean equals(Object o) {
		RepositoryKey other;
		if((other = (RepositoryKey)o).hash != this.hash) {
			return false;
		} else {
			// Matching hashes can still collide, so equal keys also need equal normalized texts.
			return TextDiffModel.normalize(this.location.getText()).equals(
					TextDiffModel.normalize(other.location.getText()));
		}
	}

	public final int hashCode() {
		return this.hash;
	}
}
