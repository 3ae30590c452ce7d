package unnamed;

import lib.lannovik.R;

public class PhraseMeaningSizeDialog extends BaseSettingItem{
    @Override
    public void load() {
        title = getContext().getResources().getString(R.string.setting_talk_explanation_font_size_title);
        sizeValues = getContext().getResources().getStringArray(R.array.setting_talk_explanation_font_size_values);

        constantSize = Navigator.getConstants().getTalkExplanationFontSize();
        phraseMeanSize = AppSettings.INSTANCE.getPhraseMean();
    }
}
