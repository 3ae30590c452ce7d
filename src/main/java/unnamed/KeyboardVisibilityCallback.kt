package unnamed

/** Told when the soft keyboard shows or hides, with the item being edited (null when adding). */
interface KeyboardVisibilityCallback {
    fun onVisibilityChanged(visible: Boolean, userContent: UserContent?)
}
