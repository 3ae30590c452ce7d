package unnamed

/**
 * The texts of the learning-statistics screen (variable staticdata of activity_learn_statistics):
 * a subtitle, and for each word list its total and its change since the last period.
 */
data class StaticData(
    val subtitle: String? = null,
    val knowTotal: String? = null,
    val knownChange: String? = null,
    val curiousTotal: String? = null,
    val curiousChange: String? = null,
    val confuseTotal: String? = null,
    val confuseChange: String? = null,
    val wronglistTotal: String? = null,
    val wronglistChange: String? = null,
    val bookmarkTotal: String? = null,
    val bookmarkChange: String? = null
)
