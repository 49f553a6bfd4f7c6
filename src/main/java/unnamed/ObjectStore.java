/*
 * Holds two shared maps, one keyed by objects and one by int keys.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

class ObjectStore {
	final Map entries = new HashMap();
	final IntHashMap table = new IntHashMap();
}
