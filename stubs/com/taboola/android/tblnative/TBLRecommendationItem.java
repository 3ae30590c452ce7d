// Stand-in for the Taboola Android SDK (com.taboola:android-sdk 3.x/4.x, served only from Taboola's
// own repository, not reachable here): one recommended item and the views that show it.
package com.taboola.android.tblnative;

import android.content.Context;
import android.widget.ImageView;

public class TBLRecommendationItem {
    private final String title;
    private final String branding;
    private final String description;

    public TBLRecommendationItem(String title, String branding, String description) {
        this.title = title;
        this.branding = branding;
        this.description = description;
    }

    public ImageView getThumbnailView(Context context) {
        return new ImageView(context);
    }

    public TBLTextView getTitleView(Context context) {
        return textView(context, title);
    }

    public TBLTextView getBrandingView(Context context) {
        return branding == null ? null : textView(context, branding);
    }

    public TBLTextView getDescriptionView(Context context) {
        return description == null ? null : textView(context, description);
    }

    private static TBLTextView textView(Context context, String text) {
        TBLTextView view = new TBLTextView(context);
        view.setText(text);
        return view;
    }
}
