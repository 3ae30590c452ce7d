package unnamed

/**
 * One example of the example quiz as ExampleQuizViewModel posts it: how it is asked, the example
 * sentence, and its meaning.
 */
data class ExampleState(
    val type: ExampleQuizType,
    val sentence: String,
    val meaning: String
)
