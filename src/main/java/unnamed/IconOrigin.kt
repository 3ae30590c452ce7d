/*
 * Carries one read-only Boolean, fromIcon, fixed when the instance is built.
 */
package unnamed

class IconOrigin(val fromIcon: Boolean)
