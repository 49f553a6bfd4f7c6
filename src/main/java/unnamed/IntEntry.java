package unnamed;

/**
 * An entry in an IntHashMap bucket chain.
 */
final class IntEntry {
	final int key;
	Object value;
	IntEntry next;

	protected IntEntry(final int hash, final Object value, final IntEntry next) {
		super();
		this.key = hash;
		this.value = value;
		this.next = next;
	}
}
