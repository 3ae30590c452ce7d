/*
 * Activity that adds nothing to BaseSplashActivity; onCreate only passes the saved state up.
 */
package net.lannovik.enhe;

import android.os.Bundle;

import lib.lannovik.BaseSplashActivity;

public class SplashActivity extends BaseSplashActivity {
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }
}
