package lib.lannovik.lockservice;

import android.content.Context;

import androidx.work.Configuration;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.WorkManagerImplExtKt;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

/** Puts a WorkManager in place that runs due work at once, on the calling thread. */
public final class TestWork {
    private TestWork() {
    }

    public static void install(Context context) {
        Configuration configuration = new Configuration.Builder()
                .setExecutor(Runnable::run)
                .setTaskExecutor(Runnable::run)
                .build();
        WorkManagerImpl.setDelegate(WorkManagerImplExtKt.createTestWorkManager(context, configuration,
                new WorkManagerTaskExecutor(configuration.getTaskExecutor())));
    }
}
