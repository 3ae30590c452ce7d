// Stand-in for Meta Audience Network's AudienceNetworkAds (com.facebook.android:audience-network-sdk,
// which no registry reachable here serves): initialisation completes, and the listener hears it on
// the main thread.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class AudienceNetworkAds {
    private static boolean initialized;

    private AudienceNetworkAds() {}

    public static boolean isInitialized(Context context) {
        return initialized;
    }

    public static InitSettingsBuilder buildInitSettings(Context context) {
        return new InitSettingsBuilder();
    }

    public interface InitListener {
        void onInitialized(InitResult result);
    }

    public interface InitResult {
        String getMessage();
    }

    public static class InitSettingsBuilder {
        private InitListener listener;

        public InitSettingsBuilder withInitListener(InitListener listener) {
            this.listener = listener;
            return this;
        }

        public void initialize() {
            initialized = true;
            final InitListener l = listener;
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (l != null) {
                        l.onInitialized(new InitResult() {
                            @Override
                            public String getMessage() {
                                return "Initialized";
                            }
                        });
                    }
                }
            });
        }
    }
}
