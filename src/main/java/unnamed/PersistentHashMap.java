/*
 * Immutable hash map: an IntTreePMap maps each key's hashCode to a ChainNode chain of MapEntry, so
 * keys with the same hash share one bucket. plus returns a new map and leaves this one unchanged,
 * replacing any entry with an equal key. size counts entries across all buckets. get walks the
 * key's bucket, comparing with equals.
 */
package unnamed;

import org.pcollections.IntTreePMap;

public final class PersistentHashMap<K, V> {
    public static final PersistentHashMap<Object, Object> EMPTY = new PersistentHashMap(IntTreePMap.empty(), 0);
    public final IntTreePMap<ChainNode<MapEntry<K, V>>> buckets;
    public final int size;

    public static <K, V> PersistentHashMap<K, V> empty() {
        PersistentHashMap persistentHashMap = EMPTY;
        if (persistentHashMap != null) {
            return persistentHashMap;
        }
        throwNotNullError(0);
        throw null;
    }

    public PersistentHashMap(IntTreePMap<ChainNode<MapEntry<K, V>>> emptyNodeProvider, int size) {
        this.buckets = emptyNodeProvider;
        this.size = size;
    }

    public final ChainNode<MapEntry<K, V>> getBucket(int hash) {
        ChainNode<MapEntry<K, V>> bucket = this.buckets.get(hash);
        // A missing bucket is treated as an empty chain, so get and plus need no null checks.
        return bucket == null ? ChainNode.empty() : bucket;
    }

    /**
     * Returns the position of the first entry whose key equals obj, or -1; plus uses that position
     * to remove the old entry.
     */
    public static <K, V> int indexOfKey(ChainNode<MapEntry<K, V>> chainNode, Object obj) {
        int i = 0;
        while (chainNode != null && chainNode.size() > 0) {
            if (chainNode.first.key.equals(obj)) {
                return i;
            }
            i++;
            chainNode = chainNode.rest;
        }
        return -1;
    }

    public V get(Object obj) {
        // A null key throws NullPointerException from hashCode, because no null check comes first.
        ChainNode node = getBucket(obj.hashCode());
        while (node != null && node.size() > 0) {
            MapEntry mapEntry = (MapEntry) node.first;
            if (mapEntry.key.equals(obj)) {
                return (V) mapEntry.value;
            }
            node = node.rest;
        }
        return null;
    }

    public PersistentHashMap<K, V> plus(K k, V v) {
        ChainNode bucket = getBucket(k.hashCode());
        int size = bucket.size();
        int indexOfKey = indexOfKey(bucket, k);
        if (indexOfKey != -1) {
            bucket = bucket.minus(indexOfKey);
        }
        ChainNode updated = bucket.plus(new MapEntry(k, v));
        // The size is adjusted by the bucket's change. Example: size 5 with a two-entry bucket
        // holding the key gives 1 after minus and 2 after plus, so 5-2+2=5. With a new key the
        // bucket grows from 2 to 3, so the size becomes 6.
        return new PersistentHashMap(this.buckets.plus(k.hashCode(), updated), (this.size - size) + updated.size());
    }

    /**
     * Builds the IllegalStateException message; an argument of 1 names minus, and any other value
     * names empty.
     */
    public static void throwNotNullError(int i) {
        Object[] args = new Object[2];
        args[0] = "kotlin/reflect/jvm/internal/pcollections/HashPMap";
        if (i != 1) {
            args[1] = "empty";
        } else {
            args[1] = "minus";
        }
        String message = String.format("@NotNull method %s.%s must not return null", args);
        throw new IllegalStateException(message);
    }
}
