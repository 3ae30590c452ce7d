/*
 * Starts the Audience Network SDK at most once per process and logs the message from its init
 * result. Each call first asks the SDK whether it is already initialized and only builds init
 * settings when it is not.
 */
package unnamed;

import android.content.Context;

import com.facebook.ads.AudienceNetworkAds;

public class AudienceNetworkInitializer implements AudienceNetworkAds.InitListener {
    @Override
    public void onInitialized(AudienceNetworkAds.InitResult result) {
        Logger2.info(result.getMessage());
    }

    public static void initializeIfNeeded(Context context) {
        // SDK 초기화 여부를 확인
        if (!AudienceNetworkAds.isInitialized(context)) {
            // SDK가 이미 초기화되었다면 재호출되지 않습니다.
            AudienceNetworkAds.buildInitSettings(context)
                    .withInitListener(new AudienceNetworkInitializer())
                    .initialize();
        }
    }
}
