package lib.lannovik.category;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A section of the category dialog that opens and closes: expand shows its list, collapse hides it
 * and gives its room to the other section.
 */
public class ExpandableWeightLayoutEx extends LinearLayout {

    public ExpandableWeightLayoutEx(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void expand() {
        setVisibility(View.VISIBLE);
    }

    public void collapse() {
        setVisibility(View.GONE);
    }
}
