package unnamed;

import java.util.Locale;

/**
 * A source of spoken audio for a text: the audio URL template (the text goes in at %s), the
 * locale of the voice and the URLs to try; normalizeText gives the text as it is put in.
 */
public abstract class SpeechSource {
    protected String audioUrlTemplate;
    protected Locale locale;
    protected String[] urls;
    protected String text;

    public String normalizeText() {
        return text;
    }
}
