package unnamed;

import java.util.Locale;

/**
 * Stand-in for the base of ItalianLocaleSettings, whose library is unknown: a locale and the
 * language codes for it, each code written after languagePrefix.
 */
public abstract class LocaleSettingsBase {
    public String languagePrefix = "";

    public Locale locale;

    public String[] languages;
}
