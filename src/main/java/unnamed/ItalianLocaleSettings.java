/*
 * Configures the Italian locale with one language entry, the prefix followed by "it".
 */
package unnamed;

import java.util.Locale;

public class ItalianLocaleSettings extends LocaleSettingsBase
{
	public ItalianLocaleSettings() 
	{
		this.locale = (Locale.ITALIAN);
		this.languages = (new String[] { languagePrefix + "it" });
	}
}
