/*
 * Shows a text message as a centered toast whose view is built in code. showMessage wraps a
 * padded, dark-backed TextView in a vertical layout, then display applies gravity, duration and
 * that view to this toast and shows it.
 */
package com.igaworks.ssp.common.dialog;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.igaworks.ssp.common.util.DisplayUtils;
import com.igaworks.ssp.common.util.TextViewUtils;

public class TextToast extends Toast {


    /**
     * Needed by showMessage to create views and convert dp values to pixels.
     */
    private Context context;

    public TextToast(Context context) {
        super(context);
        this.context = context;

    }

    private void display(Toast toast, View view, int duration, int gravity) {
        toast.setGravity(gravity, 0, 0);
        toast.setDuration(duration);
        toast.setView(view);
        toast.show();//토스트 보여주기
    }

    public void showMessage(String s, int duration){
        // Any exception while building or showing is swallowed, so the message silently does not
        // appear.
        try {
            LinearLayout layout = new LinearLayout(context);
            LinearLayout.LayoutParams LLparams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            layout.setLayoutParams(LLparams);
            layout.setOrientation(LinearLayout.VERTICAL);

            TextView textView = new TextView(context);
            // -2 is WRAP_CONTENT for both sides, matching the parent layout.
            textView.setLayoutParams(new LinearLayout.LayoutParams(-2, -2));
            textView.setGravity(Gravity.CENTER);
            textView.setPadding(DisplayUtils.dpToPx(context,10), DisplayUtils.dpToPx(context,10), DisplayUtils.dpToPx(context,10), DisplayUtils.dpToPx(context,10));
            // The color is in ARGB format, so the d9 alpha makes a mostly opaque black behind the
            // white text.
            textView.setBackgroundColor(Color.parseColor("#d9000000"));
            TextViewUtils.applyTextStyle(textView, s, 12, Color.parseColor("#ffffff"), null, 0, 0, TextUtils.TruncateAt.END, false);

            layout.addView(textView);

            display(this, layout, duration, Gravity.CENTER );
        }catch (Exception e)
        {
        }
    }

}
