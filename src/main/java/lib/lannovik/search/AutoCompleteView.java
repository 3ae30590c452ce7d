package lib.lannovik.search;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * The search drawer's input line: the drawer follows its text for suggestions and searches on the
 * keyboard's search action.
 */
public class AutoCompleteView extends AppCompatEditText {

    public AutoCompleteView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
