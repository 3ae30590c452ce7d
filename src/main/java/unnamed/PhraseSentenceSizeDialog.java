/*
 * Fills the base setting item's title, size choices, default size and current size for the phrase
 * sentence font size setting from resources, constants and saved settings.
 */
package unnamed;

import lib.lannovik.R;

public class PhraseSentenceSizeDialog extends BaseSettingItem {
    @Override
    public void loadSettings() {
        title = getContext().getResources().getString(R.string.setting_talk_example_font_size_title);
        sizeValues = getContext().getResources().getStringArray(R.array.setting_talk_example_font_size_values);
        defaultSize = Navigator.getConstants().phraseSentenceFontSize();
        currentSize = AppSettings.INSTANCE.getPhraseSentence();
    }
}
