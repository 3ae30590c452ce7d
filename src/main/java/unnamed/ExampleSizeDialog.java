package unnamed;

import lib.lannovik.R;

/** Font size of the example sentence of the word screens. */
public class ExampleSizeDialog extends BaseSettingItem {
    @Override
    public void loadSettings() {
        title = getContext().getResources().getString(R.string.setting_word_example_font_size_title);
        sizeValues = getContext().getResources().getStringArray(R.array.setting_word_example_font_size_values);
        defaultSize = Navigator.getConstants().vocbExampleFontSize();
        currentSize = AppSettings.INSTANCE.getVocabExample();
    }
}
