/*
 * Adds nothing to ObjectStore; it only gives that store a final subclass.
 */
package unnamed;

final class FastObjectStore extends ObjectStore {
}
