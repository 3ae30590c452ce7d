/*
 * Loads the word font size setting: its title and size choices from resources, the default from
 * the constants, and the current value from AppSettings.
 */
package unnamed;

import lib.lannovik.R;

public class WordSizeDialog extends BaseSettingItem
{
	@Override
	public void loadSettings() 
	{
		this.title = ((getContext().getResources().getString(R.string.setting_word_word_font_size_title)));
		this.sizeValues = (getContext().getResources().getStringArray(R.array.setting_word_word_font_size_values));
        this.defaultSize = (Navigator.getConstants().vocbWordFontSize());
        this.currentSize = (AppSettings.INSTANCE.getVocabWord());
	}
}
