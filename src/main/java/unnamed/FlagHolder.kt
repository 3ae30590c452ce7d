package unnamed

/** A boolean that a listener and its owner share. */
class FlagHolder {
    var value: Boolean = false
}
