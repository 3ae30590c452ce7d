package unnamed;

import com.google.errorprone.annotations.CanIgnoreReturnValue;

import lib.lannovik.MainActivity2;

/**
 * Injects {@link MainActivity2} with values taken from {@link AppDependencies}.
 */
public final class ActivityInjectorComponent implements ActivityInjector {
  public final AppDependencies dependencies;

  /** Returns a new builder for an {@link ActivityInjector}. */
  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(MainActivity2 activity) {
    injectMainActivity2(activity);
  }

  @CanIgnoreReturnValue
  public final MainActivity2 injectMainActivity2(MainActivity2 activity) {
    // The model is built fresh for each injection through activityModel, not cached in this
    // component.
    MainActivity2Injector.injectModel(activity, activityModel());
    MainActivity2Injector.injectSettings(activity, SettingsProvider.provide(dependencies));
    MainActivity2Injector.injectStorage(activity, StorageProvider.provide(dependencies));
    MainActivity2Injector.injectTracker(activity, TrackerProvider.provide(dependencies));
    MainActivity2Injector.injectScheduler(activity, SchedulerProvider.provide(dependencies));
    return activity;
  }

  public final ActivityModel activityModel() {
    AppDependencies dependencies = this.dependencies;
    // The model source is built from the same dependencies and handed to the model provider, so
    // both share one dependency set.
    return ModelProvider.provide(dependencies, ModelSourceProvider.provide(dependencies));
  }

  public ActivityInjectorComponent(AppDependencies dependencies) {
    this.dependencies = dependencies;
  }

  public static final class Builder {
    public AppDependencies dependencies;

    /** Builds an instance of {@link ActivityInjector}; the dependencies must have been set. */
    public ActivityInjector build() {
      // Fails here if setDependencies was never called, instead of producing a component holding
      // null.
      InjectionChecks.checkBuilderRequirement(dependencies, AppDependencies.class);
      return new ActivityInjectorComponent(dependencies);
    }

    /** Sets the value for {@link AppDependencies}, which must not be null. */
    public Builder setDependencies(AppDependencies dependencies) {
      // Null is rejected at set time, so build only has to catch the never-set case.
      InjectionChecks.checkNotNull(dependencies);
      this.dependencies = dependencies;
      return this;
    }

    public Builder() {}
  }
}
