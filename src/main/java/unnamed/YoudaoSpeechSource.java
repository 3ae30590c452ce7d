/*
 * Sets up one speech source URL whose %s takes the text, with type 2 appended.
 */
package unnamed;

import java.util.Locale;

public class YoudaoSpeechSource extends SpeechSource{

    public YoudaoSpeechSource() {
        audioUrlTemplate = "https://dict.youdao.com/dictvoice?audio=%s&type=";
        locale = Locale.US;
        urls = new String[] {audioUrlTemplate + "2"};
    }

    @Override
    public String normalizeText() {
        // Turns non-breaking spaces into plain spaces before trimming, because trim does not
        // remove them.
        return text.replaceAll("\\u00a0", " ").trim();
    }
}
