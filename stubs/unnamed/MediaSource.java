// Stand-in for part of the Geniee-style video ad SDK bundled under jp/co/privonia (its internals, renamed into this package; the SDK is not served by any registry here).
// The media file that a player plays, with the duration (seconds) that its ad gives.
package unnamed;

public class MediaSource {
    private final float duration;

    public MediaSource(float duration) {
        this.duration = duration;
    }

    public float getDuration() {
        return duration;
    }
}
