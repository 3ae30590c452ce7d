package unnamed;

/** Stand-in for the key-value pair of kotlin-reflect's pcollections (package-private there). */
public final class MapEntry<K, V> {
    public final K key;
    public final V value;

    public MapEntry(K key, V value) {
        this.key = key;
        this.value = value;
    }
}
