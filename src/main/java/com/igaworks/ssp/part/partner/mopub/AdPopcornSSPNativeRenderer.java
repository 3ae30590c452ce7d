/*
 * Renders a ReferenceNativeAd into a layout described by a view binder, which its Builder creates.
 * createAdView inflates the binder's layout. renderAdView finds or builds a
 * ReferenceNativeViewHolder for that view and fills the title, text, call to action and two images
 * from the ad's getters. Holders are cached in a WeakHashMap keyed by view, so a recycled view
 * reuses its earlier findViewById results. supports lets MoPub use this renderer only for
 * ReferenceNativeAd instances.
 */
package com.igaworks.ssp.part.partner.mopub;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mopub.common.Preconditions;
import com.mopub.nativeads.BaseNativeAd;
import com.mopub.nativeads.MoPubAdRenderer;
import com.mopub.nativeads.NativeImageHelper;
import com.mopub.nativeads.NativeRendererHelper;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

public class AdPopcornSSPNativeRenderer implements MoPubAdRenderer<AdPopcornSSPNativeAdapter.ReferenceNativeAd> {

    private final MopubAdPopcornSSPNativeViewBinder viewBinder;
    /**
     * Keys are weak references, so a holder's entry can be dropped once its view is no longer
     * referenced elsewhere.
     */
    @NonNull
    public final WeakHashMap<View, ReferenceNativeViewHolder> viewHolders;
    public AdPopcornSSPNativeRenderer(MopubAdPopcornSSPNativeViewBinder builder) {
        viewBinder = builder;
        viewHolders = new WeakHashMap();
    }

    /**
     * Inflated with attachToRoot false, so parent only supplies layout params and the caller adds
     * the view itself.
     */
    @NonNull
    public View createAdView(@NonNull Context context, ViewGroup parent) {
        Preconditions.checkNotNull(context);

        return LayoutInflater.from(context)
                .inflate(viewBinder.layoutId, parent, false);
    }
    public void renderAdView(@NonNull View view, @NonNull AdPopcornSSPNativeAdapter.ReferenceNativeAd nativeAd) {
        Preconditions.checkNotNull(nativeAd);
        Preconditions.checkNotNull(view);

        // The first render of a view performs the id lookups. Later renders of the same view, for
        // example a recycled list item, reuse the cached holder.
        ReferenceNativeViewHolder viewHolder = viewHolders.get(view);
        if (viewHolder == null) {
            viewHolder = ReferenceNativeViewHolder.create(view, viewBinder);
            viewHolders.put(view, viewHolder);
        }

        fillViews(viewHolder, nativeAd);
    }

    public boolean supports(@NonNull BaseNativeAd baseNativeAd) {
        Preconditions.checkNotNull(baseNativeAd);

        return baseNativeAd instanceof AdPopcornSSPNativeAdapter.ReferenceNativeAd;
    }

    /**
     * Fills only the five bound slots; the sponsored label, AdChoices container and advertiser
     * name are never written here. The image URLs are handed to NativeImageHelper to load into the
     * image views.
     */
    private void fillViews(ReferenceNativeViewHolder viewHolder, AdPopcornSSPNativeAdapter.ReferenceNativeAd referenceNativeAd) {
        NativeRendererHelper.addTextView(viewHolder.getTitleView(), referenceNativeAd.getTitle());
        NativeRendererHelper.addTextView(viewHolder.getTextView(), referenceNativeAd.getText());
        NativeRendererHelper.addTextView(viewHolder.getCallToActionView(), referenceNativeAd.getCallToAction());
        NativeImageHelper.loadImageView(referenceNativeAd.getMainImageUrl(), viewHolder.getMainImageView());
        NativeImageHelper.loadImageView(referenceNativeAd.getIconImageUrl(), viewHolder.getIconImageView());
    }
    /**
     * Holds the views found once by id. The sponsored label, AdChoices container and advertiser
     * name getters always return null.
     */
    public static class ReferenceNativeViewHolder {
        @Nullable
        private TextView titleView;
        @Nullable
        private TextView textView;
        @Nullable
        private TextView callToActionView;
        @Nullable
        private ImageView mainImageView;

        @Nullable
        private ImageView iconImageView;



        /**
         * Private, so holders are only built through create.
         */
        private ReferenceNativeViewHolder() {
        }

        @Nullable
        public TextView getTitleView() {
            return titleView;
        }

        @Nullable
        public TextView getTextView() {
            return textView;
        }

        @Nullable
        public TextView getCallToActionView() {
            return callToActionView;
        }

        @Nullable
        public ImageView getMainImageView() {
            return mainImageView;
        }

        @Nullable
        public ImageView getIconImageView() {
            return iconImageView;
        }

        @Nullable
        public TextView getSponsoredLabelView() {
            return null;
        }

        @Nullable
        public RelativeLayout getAdChoicesContainer() {
            return null;
        }

        @Nullable
        public TextView getAdvertiserNameView() {
            return null;
        }

        @NonNull
        public static ReferenceNativeViewHolder create(@Nullable View view, @Nullable MopubAdPopcornSSPNativeViewBinder viewBinder) {
            // A missing view or binder gives a holder whose views are all null, instead of an
            // exception.
            if (view == null || viewBinder == null) {
                return new ReferenceNativeViewHolder();
            }

            ReferenceNativeViewHolder nativeViewHolder = new ReferenceNativeViewHolder();
            // An id that the layout does not contain yields a null view in that slot. Builder ids
            // that were never set stay at 0.
            nativeViewHolder.titleView = view.findViewById(viewBinder.titleId);
            nativeViewHolder.textView = view.findViewById(viewBinder.textId);
            nativeViewHolder.callToActionView = view.findViewById(viewBinder.callToActionId);
            nativeViewHolder.mainImageView = view.findViewById(viewBinder.mainImageId);
            nativeViewHolder.iconImageView = view.findViewById(viewBinder.iconImageId);


            return nativeViewHolder;
        }
    }

    /**
     * An immutable snapshot of the resource ids held by a Builder when build is called.
     */
    public static class MopubAdPopcornSSPNativeViewBinder {
        public final int layoutId;
        public final int titleId;
        public final int textId;
        public final int callToActionId;
        public final int mainImageId;
        public final int iconImageId;

        private MopubAdPopcornSSPNativeViewBinder(@NonNull Builder builder) {
            Preconditions.checkNotNull(builder);
            layoutId = builder.layoutId;
            titleId = builder.titleId;
            textId = builder.textId;
            callToActionId = builder.callToActionId;
            mainImageId = builder.mainImageId;
            iconImageId = builder.iconImageId;



        }


        public static class Builder {
            private final int layoutId;
            private int titleId;
            private int textId;
            private int callToActionId;
            private int mainImageId;
            private int iconImageId;

            @NonNull
            private Map<String, Integer> extras;

            /**
             * Only the layout id is required. The other ids are optional and default to 0.
             */
            public Builder(int layoutId) {
                this.layoutId = layoutId;
                extras = new HashMap();
            }

            @NonNull
            public final Builder titleId(int titleId) {
                this.titleId = titleId;
                return this;
            }

            @NonNull
            public final Builder textId(int textId) {
                this.textId = textId;
                return this;
            }

            @NonNull
            public final Builder callToActionId(int callToActionId) {
                this.callToActionId = callToActionId;
                return this;
            }

            @NonNull
            public final Builder extras(Map<String, Integer> resourceIds) {
                // Replaces any extras added so far with a copy, so later changes to resourceIds do
                // not reach the builder.
                extras = new HashMap(resourceIds);
                return this;
            }

            @NonNull
            public final Builder addExtra(String key, int resourceId) {
                extras.put(key, resourceId);
                return this;
            }

            @NonNull
            public Builder mainImageId(int mainImageId) {
                this.mainImageId = mainImageId;
                return this;
            }

            @NonNull
            public Builder iconImageId(int iconImageId) {
                this.iconImageId = iconImageId;
                return this;
            }



            /**
             * Each call creates a new binder from the current ids, so the builder can be changed
             * and reused afterwards.
             */
            @NonNull
            public MopubAdPopcornSSPNativeViewBinder build() {
                return new MopubAdPopcornSSPNativeViewBinder(this);
            }
        }
    }
}
