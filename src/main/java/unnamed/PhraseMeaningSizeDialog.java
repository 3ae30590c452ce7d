/*
 * Fills the inherited setting fields for the phrase-meaning font size. The title and size choices
 * come from resources, the default from Navigator's constants and the current value from
 * AppSettings.
 */
package unnamed;

import lib.lannovik.R;

public class PhraseMeaningSizeDialog extends BaseSettingItem{
    @Override
    public void loadSettings() {
        title = getContext().getResources().getString(R.string.setting_talk_explanation_font_size_title);
        sizeValues = getContext().getResources().getStringArray(R.array.setting_talk_explanation_font_size_values);

        defaultSize = Navigator.getConstants().phraseMeanFontSize();
        currentSize = AppSettings.INSTANCE.getPhraseMean();
    }
}
