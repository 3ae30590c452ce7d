/*
 * Immutable set of view and layout resource ids for laying out a native ad, built through a nested
 * Builder. The two ids passed to the Builder constructor are required. The other ids are set by
 * chained calls and default to 0 if never set. build() copies the Builder's current values into
 * public final fields, so later Builder calls do not change a binder already built, and one
 * Builder can produce several binders.
 */
package com.igaworks.ssp.part.nativead.binder;

public class AppLovinViewBinder {

    public final int nativeAdViewId;
    public final int nativeAdUnitLayoutId;
    public final int titleViewId;
    public final int bodyViewId;
    public final int advertiserViewId;
    public final int optionViewId;
    public final int mediaViewId;
    public final int ctaViewId;
    public final int iconViewId;

    /**
     * Private so that instances come only from Builder.build().
     */
    private AppLovinViewBinder(final Builder builder) {
        nativeAdViewId = builder.nativeAdViewId;
        nativeAdUnitLayoutId = builder.nativeAdUnitLayoutId;
        titleViewId = builder.titleViewId;
        bodyViewId = builder.bodyViewId;
        advertiserViewId = builder.advertiserViewId;
        iconViewId = builder.iconViewId;
        mediaViewId = builder.mediaViewId;
        optionViewId = builder.optionViewId;
        ctaViewId = builder.ctaViewId;

    }

    public static class Builder {
        private int nativeAdViewId;
        private int nativeAdUnitLayoutId;
        private int titleViewId;
        private int bodyViewId;
        private int advertiserViewId;
        private int optionViewId;
        private int mediaViewId;
        private int ctaViewId;
        private int iconViewId;

        /**
         * nativeAdViewId and nativeAdUnitLayoutId are fixed here; the other ids stay 0 unless a
         * setter below is called.
         */
        public Builder(int nativeAdViewId, int nativeAdUnitLayoutId) {
            this.nativeAdViewId = nativeAdViewId;
            this.nativeAdUnitLayoutId = nativeAdUnitLayoutId;
        }

        /**
         * Each setter returns this so calls can chain, and calling one twice keeps the last value.
         */
        public final Builder titleViewId(final int value) {
            titleViewId = value;
            return this;
        }

        public final Builder bodyViewId(final int value) {
            bodyViewId = value;
            return this;
        }

        public final Builder advertiserViewId(final int value) {
            advertiserViewId = value;
            return this;
        }

        public final Builder optionViewId(final int value) {
            optionViewId = value;
            return this;
        }

        public final Builder mediaViewId(final int value) {
            mediaViewId = value;
            return this;
        }

        public final Builder ctaViewId(final int value) {
            ctaViewId = value;
            return this;
        }

        public final Builder iconViewId(final int value) {
            iconViewId = value;
            return this;
        }

        /**
         * All fields are ints, so the new binder holds copies of the values rather than
         * references.
         */
        public final AppLovinViewBinder build() {
            return new AppLovinViewBinder(this);
        }

    }
}
