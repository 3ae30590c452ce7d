package unnamed

/** The study page's views in cover mode: the cover hides the card until it is tapped. */
class CoverContainer : LearningContainer() {

    fun showCover() {
        setCoverVisible(true)
    }
}
