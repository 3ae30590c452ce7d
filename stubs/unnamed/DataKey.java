// Stand-in for part of the velsavia UCX SDK (its internals, renamed into this package; the SDK is not served by any registry here).
// The keys of the ad server's answer that the SDK hands to its loaders.
package unnamed;

public enum DataKey {
    CUSTOM_EVENT_DATA("custom_event_data");

    private final String key;

    DataKey(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
