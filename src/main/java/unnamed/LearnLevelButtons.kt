package unnamed

/**
 * The learn-level buttons (unknown / uncertain / learned) of the study page; the study page only
 * holds it, the content popups fill it through LearnLevelButtonsBinder.
 */
open class LearnLevelButtons
