/*
 * Offers three fixed choices, ALL, ONLY_NON_SYNTHESIZED and NONE, with ordinals in declared order.
 */
package unnamed

enum class SyntheticMode {
    ALL, ONLY_NON_SYNTHESIZED, NONE
}
