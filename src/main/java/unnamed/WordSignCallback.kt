package unnamed

/** Told by WordSignDialog once the word sign setting has been stored. */
interface WordSignCallback {
    fun onWordSign()
}
