/*
 * Lists six player states, covering completion, skipping, close and ad clicks, errors and
 * resuming.
 */
package unnamed;

public enum VastPlayerState {
    VIDEO_COMPLETED,
    VIDEO_SKIPPED,
    CLOSE_BUTTON_CLICKED,
    CLICKED,
    ERROR,
    RESUME
}
