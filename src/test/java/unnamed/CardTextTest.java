package unnamed;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.style.BackgroundColorSpan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import lib.lannovik.moreinfo.en.WLLayoutMoreInfoENOrigin;

import static org.junit.Assert.assertEquals;

/** The tagged texts of a word card as the card's views format them. */
@RunWith(RobolectricTestRunner.class)
public class CardTextTest {
    @Test
    public void aColouredBackgroundTagColoursItsTextAndIsTakenOut() {
        SpannableStringBuilder text = TextFormatter.INSTANCE.format("a <bg:#FF0000>b</bg> c", false);
        assertEquals("a b c", text.toString());
        BackgroundColorSpan[] spans = text.getSpans(0, text.length(), BackgroundColorSpan.class);
        assertEquals(1, spans.length);
        assertEquals(Color.RED, spans[0].getBackgroundColor());
        assertEquals(2, text.getSpanStart(spans[0]));
    }

    @Test
    public void anOriginWordThatHoldsAnEarlierPieceKeepsItsLetters() {
        WLLayoutMoreInfoENOrigin origin = new WLLayoutMoreInfoENOrigin(RuntimeEnvironment.getApplication());
        assertEquals(Arrays.asList("a", "b", "ab:3"), origin.parseAllWords("(a)b(ab:3)"));
    }
}
