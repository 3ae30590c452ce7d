package unnamed;

import lib.lannovik.R;

/** Font size of the pronunciation line of the word screens. */
public class PronunciationSizeDialog extends BaseSettingItem {
    @Override
    public void loadSettings() {
        title = getContext().getResources().getString(R.string.setting_word_voice_font_size_title);
        sizeValues = getContext().getResources().getStringArray(R.array.setting_word_voice_font_size_values);
        defaultSize = Navigator.getConstants().vocbPronunceFontSize();
        currentSize = AppSettings.INSTANCE.getVocabPronunce();
    }
}
