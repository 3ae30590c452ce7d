/*
 * Supplies one fixed Application to the SDK's ClassFactory lookup: get passes it and the
 * DiConstructor to CoreDiModule.provideApplication, then returns that same instance on every call.
 */
package unnamed;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smaato.sdk.core.di.ClassFactory;
import com.smaato.sdk.core.di.DiConstructor;

public final class ApplicationClassFactory implements ClassFactory {
    @NonNull
    public final Application application;

    public ApplicationClassFactory(@NonNull Application application) {
        this.application = application;
    }

    @Nullable
    @Override
    public final Object get(@NonNull DiConstructor s) {
        Application application = this.application;
        CoreDiModule.provideApplication(application, s);
        return application;
    }
}
