package unnamed;

import lib.lannovik.learning.LearningFragment;

/**
 * Static provider that takes the learning fragment from its module.
 */
public final class LearningFragmentProvider implements InstanceFactory {

    /** Returns the module's learning fragment after checking that it is not null. */
    public static LearningFragment provideFragment(LearningFragmentModule module) {
        LearningFragment fragment = module.provideFragment();
        ProvisionChecks.checkNotNull(fragment);
        return fragment;
    }
}
