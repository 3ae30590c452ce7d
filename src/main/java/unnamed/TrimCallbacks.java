/*
 * Listens for activity events and component memory callbacks on Android O and later; every body is
 * empty except onLowMemory, which forwards to onTrimMemory with TRIM_MEMORY_UI_HIDDEN.
 */
package unnamed;

import android.app.Activity;
import android.content.ComponentCallbacks2;
import android.content.res.Configuration;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

@RequiresApi(Build.VERSION_CODES.O)
public final class TrimCallbacks implements ActivityListener, ComponentCallbacks2 {

	@Override
	public void onConfigurationChanged(@NonNull Configuration configuration) {

	}

	@Override
	public void onLowMemory() {
		onTrimMemory(TRIM_MEMORY_UI_HIDDEN);
	}

	@Override
	public void onTrimMemory(int i) {

	}

	@Override
	public void accept(Activity activity) {

	}
}
