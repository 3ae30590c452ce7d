/*
 * Immutable pair of a category code and a UI type.
 */
package unnamed

data class DeliCategoryData(val categoryCode: Int, val uiType: Int) {
}
