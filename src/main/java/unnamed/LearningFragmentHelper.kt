/*
 * Builds the objects a learning screen uses, each tied to the fragment held in learningFragment.
 * Since that field is a var, reassigning it affects only later create calls.
 */
package unnamed

import android.content.Context
import lib.lannovik.learning.LearningFragment

open class LearningFragmentHelper(var learningFragment: LearningFragment) {


    /**
     * The context goes only to the factory's getInstance_. The object is then bound to the held
     * fragment through initialize before it is returned, and every other create method follows the
     * same pattern.
     */
    fun createStudyController(context: Context): StudyController {
        val studyController = StudyControllerFactory.getInstance_(context)
        studyController.initialize(learningFragment)
        return studyController
    }

    /**
     * Unlike the other builders, the container is bound through onAttach rather than initialize.
     */
    fun createLearningView(context: Context): LearningContainer {
        val learningView = LearningContainerFactory.getInstance_(context)
        learningView.onAttach(learningFragment)
        return learningView
    }

    /**
     * Returns the application-wide context from AppContext, not any context passed to the
     * create methods.
     */
    fun getAppContext2(): Context {
        return AppContext.getContext()
    }

    fun createLearningTimer(context: Context): LearningTimer {
        val learningTimer = LearningTimerFactory.getInstance_(context)
        learningTimer.initialize(learningFragment)
        return learningTimer
    }

    fun createLearningSession(context: Context): LearningSession {
        val learningSession = LearningSessionFactory.getInstance_(context)
        learningSession.initialize(learningFragment)
        return learningSession
    }

    fun createLearningTracker(context: Context): LearningTracker {
        val learningTracker = LearningTrackerFactory.getInstance_(context)
        learningTracker.initialize(learningFragment)
        return learningTracker
    }

    fun createLearningProgress(context: Context): LearningProgress {
        val learningProgress = LearningProgressFactory.getInstance_(context)
        learningProgress.initialize(learningFragment)
        return learningProgress
    }

    fun createLearningSettings(context: Context): LearningSettings {
        val settings = LearningSettingsFactory.getInstance_(context)
        settings.initialize(learningFragment)
        return settings
    }

    fun createLearningNotifier(context: Context): LearningNotifier {
        val learningNotifier = LearningNotifierFactory.getInstance_(context)
        learningNotifier.initialize(learningFragment)
        return learningNotifier
    }

    fun createLearningScheduler(context: Context): LearningScheduler {
        val scheduler = LearningSchedulerFactory.getInstance_(context)
        scheduler.initialize(learningFragment)
        return scheduler
    }

    fun createLearningReport(context: Context): LearningReport {
        val learningReport = LearningReportFactory.getInstance_(context)
        learningReport.initialize(learningFragment)
        return learningReport
    }
}
