// Stand-in for part of the Geniee-style video ad SDK bundled under jp/co/privonia (its internals, renamed into this package; the SDK is not served by any registry here).
package unnamed;

public interface ViewCheckListener {
    void onInViewChanged(boolean inView);
}
