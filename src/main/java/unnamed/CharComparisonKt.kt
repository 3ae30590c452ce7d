/*
 * Compares two characters for equality, with case-insensitive matching on both upper-case and
 * lower-case forms when ignoreCase is set.
 */
package unnamed

internal fun equalsIgnoreCase(char1: Char, char2: Char, ignoreCase: Boolean): Boolean {
    if(char1 == char2) return true

    if(!ignoreCase) return false

    val upperA = Character.toUpperCase(char1)
    val upperB = Character.toUpperCase(char2)

    return upperA == upperB || Character.toLowerCase(upperA) == Character.toLowerCase(upperB)
}
