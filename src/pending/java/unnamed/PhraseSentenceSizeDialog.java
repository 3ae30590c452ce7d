package unnamed;

import lib.lannovik.R;

public class PhraseSentenceSizeDialog extends BaseSettingItem {
    @Override
    public void loadSettings() {
        // Only the title, the value list and the current selection change; the shared base class
        // uses these fields to build the setting.
        fontSizeTitle = getContext().getResources().getString(R.string.setting_talk_example_font_size_title);
        fontSizeValues = getContext().getResources().getStringArray(R.array.setting_talk_example_font_size_values);
        currentFontSize = Navigator.getConstants().getFontSize();
        fontSizeOption = AppSettings.INSTANCE.getPhraseSentence();
    }
}
