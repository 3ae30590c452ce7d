/*
 * Three variance kinds whose toString gives the modifier keyword, or an empty string for INV.
 */
package unnamed

enum class Variance(val label: String) {
    IN("in"),
    OUT("out"),
    INV("");

    override fun toString(): String {
        return label
    }
}
