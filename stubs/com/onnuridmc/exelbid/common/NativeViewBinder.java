// Stand-in for the ExelBid SDK's NativeViewBinder (see ExelBidNative): which views of the publisher's
// layout take the ad's assets.
package com.onnuridmc.exelbid.common;

import android.view.View;

public class NativeViewBinder {
    final View mainView;
    final int callToActionButtonId;
    final int titleTextViewId;
    final int textTextViewId;
    final int adInfoImageId;
    final int mainImageId;
    final int iconImageId;

    private NativeViewBinder(Builder builder) {
        mainView = builder.mainView;
        callToActionButtonId = builder.callToActionButtonId;
        titleTextViewId = builder.titleTextViewId;
        textTextViewId = builder.textTextViewId;
        adInfoImageId = builder.adInfoImageId;
        mainImageId = builder.mainImageId;
        iconImageId = builder.iconImageId;
    }

    public static class Builder {
        private final View mainView;
        private int callToActionButtonId;
        private int titleTextViewId;
        private int textTextViewId;
        private int adInfoImageId;
        private int mainImageId;
        private int iconImageId;

        public Builder(View mainView) {
            this.mainView = mainView;
        }

        public Builder callToActionButtonId(int id) {
            callToActionButtonId = id;
            return this;
        }

        public Builder titleTextViewId(int id) {
            titleTextViewId = id;
            return this;
        }

        public Builder textTextViewId(int id) {
            textTextViewId = id;
            return this;
        }

        public Builder adInfoImageId(int id) {
            adInfoImageId = id;
            return this;
        }

        public Builder mainImageId(int id) {
            mainImageId = id;
            return this;
        }

        public Builder iconImageId(int id) {
            iconImageId = id;
            return this;
        }

        public NativeViewBinder build() {
            return new NativeViewBinder(this);
        }
    }
}
