package lib.lannovik;

import android.app.Activity;
import android.content.Context;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;

/**
 * The launched form of MainActivity2 (the one the manifest names and ScreenReceiver's full-screen
 * intent opens); build its intent through intent(...).
 */
public final class MainActivity2_ extends MainActivity2 {

    public static MainActivity2_.IntentBuilder_ intent(Context context) {
        return new MainActivity2_.IntentBuilder_(context);
    }

    public static MainActivity2_.IntentBuilder_ intent(Fragment supportFragment) {
        return new MainActivity2_.IntentBuilder_(supportFragment);
    }

    public static class IntentBuilder_
            extends ActivityIntentBuilder<MainActivity2_.IntentBuilder_> {

        public Fragment supportFragment;

        public IntentBuilder_(Context context) {
            super(context, MainActivity2_.class);
        }

        public IntentBuilder_(Fragment supportFragment) {
            super(supportFragment.getActivity(), MainActivity2_.class);
            this.supportFragment = supportFragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A fragment gets the result itself; an activity context gets it through ActivityCompat;
            // a plain context can't get a result, so it just starts the activity.
            if (supportFragment != null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else if (context instanceof Activity) {
                ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent, lastOptions);
            }
            return new PostActivityStarter(context);
        }
    }
}
