/*
 * Single-method listener that receives one non-null CallbackResult.
 */
package unnamed;

import androidx.annotation.NonNull;

public interface Callback2 {
	void onResult(@NonNull CallbackResult result);
}
