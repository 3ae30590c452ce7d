/*
 * Callback that receives a QuizFragment, which may be null.
 */
package unnamed

import lib.lannovik.quiz.QuizFragment

interface QuizFragmentCallback {
    fun onQuizFragment(quizFragment: QuizFragment?)
}
