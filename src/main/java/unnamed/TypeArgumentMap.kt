/*
 * Holds a read-only map from Int keys to ViewState values.
 */
package unnamed

class TypeArgumentMap(val map: Map<Int, ViewState>)
