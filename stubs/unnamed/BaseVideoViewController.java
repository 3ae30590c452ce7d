// Stand-in for part of the velsavia UCX SDK (its internals, renamed into this package; the SDK is not served by any registry here).
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

public class BaseVideoViewController {
    public interface Listener {
        void onStartActivityForResult(Class<? extends Activity> clazz, int requestCode, Bundle extras);

        void onStartActivity(Intent intent);

        void onFinish();

        void onSetContentView(View view);

        void onSetRequestedOrientation(int orientation);
    }
}
