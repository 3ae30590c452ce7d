package unnamed

/**
 * What an example (ordering) quiz asks: the sentence (NORMAL), the sentence heard (VOICE) or its
 * meaning (MEAN). Called QuizType in DeliveryOrderingView and ExampleType in ExampleQuizViewModel
 * in the first commit; ExampleGameActivity's name is kept.
 */
enum class ExampleQuizType {
    TYPE_NORMAL,
    TYPE_VOICE,
    TYPE_MEAN
}
