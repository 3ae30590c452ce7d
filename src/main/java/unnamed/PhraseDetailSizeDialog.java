package unnamed;

import lib.lannovik.R;

/** Font size of the detail line (talk words) of the phrase screens. */
public class PhraseDetailSizeDialog extends BaseSettingItem {
    @Override
    public void loadSettings() {
        title = getContext().getResources().getString(R.string.setting_talk_words_font_size_title);
        sizeValues = getContext().getResources().getStringArray(R.array.setting_talk_words_font_size_values);
        defaultSize = Navigator.getConstants().phraseDetailFontSize();
        currentSize = AppSettings.INSTANCE.getPhraseDetail();
    }
}
