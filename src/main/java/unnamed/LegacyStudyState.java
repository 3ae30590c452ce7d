package unnamed;

/**
 * The study mode and wrong-answer position that old versions kept in the preferences, read once
 * when the info table is upgraded (StudyInfoStore.upgradeToVersion6).
 */
@Deprecated
public final class LegacyStudyState {

    private static final String KEY_MODE = "study_mode";
    private static final String KEY_LAST_EDITED_SENTENCE_ID = "last_edited_sentence_id";

    private LegacyStudyState() {
    }

    /** The study mode (1 to 5), or 0 when none is kept. */
    public static int getMode() {
        return Prefs.get(KEY_MODE, 0);
    }

    /** The id of the wrong-answer sentence last studied, or 0 when none is kept. */
    public static long getLastEditedSentenceId() {
        return Prefs.get(KEY_LAST_EDITED_SENTENCE_ID, 0L);
    }
}
