/*
 * Sets one item's meaning-side Lottie view to GONE, freeing its layout space.
 */
package lib.lannovik.delivery.preview

import android.view.View
import lib.lannovik.databinding.ItemMatchingGameBinding

suspend fun HideMeanLottie(binding: ItemMatchingGameBinding) {
    //정답 lottie를 사라지게
    binding.lottieMatchMean.visibility = View.GONE
}
