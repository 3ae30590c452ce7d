package unnamed;

/**
 * Stand-in for the element type of ItemCollection, whose library is unknown: an item with an id
 * that can be renewed for a time to live (refreshed returns the renewed item, or null to drop it).
 */
public interface CollectionItem {
    String getId();

    boolean isLongLived();

    CollectionItem refreshed(int ttl, int ttlMillis);
}
