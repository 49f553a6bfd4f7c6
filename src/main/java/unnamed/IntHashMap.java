/*
 * Maps int keys to objects with separate chaining. put either replaces the value of an existing
 * key or adds a new entry at the head of its bucket, and grows the table first once the count
 * reaches the threshold.
 */
package unnamed;

/**
 * A really, really simple hash map for primitive keys. This hash map is not thread-safe.
 */
final class IntHashMap {
	private transient IntEntry[] buckets = new IntEntry[20];
	private transient int count;
	private int threshold = 15;

	public IntHashMap() {
		super();
	}

	public final Object put(final int key, final Object object) {
		IntEntry[] tab = this.buckets;
		// Clearing the sign bit keeps the index non-negative: key -1 gives 2147483647 % 20 = 7.
		int index = (key & Integer.MAX_VALUE) % tab.length;
		for (IntEntry entry = tab[index]; entry != null; entry = entry.next) {
			if (entry.key == key) {
				final Object old = entry.value;
				entry.value = object;
				return old;
			}
		}
		if (this.count >= this.threshold) {
			final int oldCapacity = this.buckets.length;
			final IntEntry[] oldData = this.buckets;
			// Starting from 20 buckets and threshold 15, the 16th distinct key grows the table to
			// 41 buckets with threshold 30.
			final int newCapacity = oldCapacity * 2 + 1;
			final IntEntry[] newData = new IntEntry[newCapacity];
			this.threshold = (int) (newCapacity * 0.75f);
			this.buckets = newData;
			for (int i = oldCapacity - 1; i >= 0; i--) {
				for (IntEntry old = oldData[i]; old != null;) {
					final IntEntry e = old;
					old = old.next;
					final int index2 = (e.key & Integer.MAX_VALUE) % newCapacity;
					e.next = newData[index2];
					newData[index2] = e;
				}
			}
			tab = this.buckets;
			index = (key & Integer.MAX_VALUE) % tab.length;
		}
		tab[index] = new IntEntry(key, object, tab[index]);
		this.count++;
		return null;

	}
}
