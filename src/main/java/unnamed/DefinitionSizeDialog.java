package unnamed;

import lib.lannovik.R;

/** Font size of the definition line of the word screens. */
public class DefinitionSizeDialog extends BaseSettingItem {
    @Override
    public void loadSettings() {
        title = getContext().getResources().getString(R.string.setting_word_concise_font_size_title);
        sizeValues = getContext().getResources().getStringArray(R.array.setting_word_concise_font_size_values);
        defaultSize = Navigator.getConstants().vocbDefineFontSize();
        currentSize = AppSettings.INSTANCE.getVocabDefine();
    }
}
