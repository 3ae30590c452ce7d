/*
 * Describes how a type is used, as immutable flags plus optional usages for its bounds. boundFor
 * picks the in, invariant or out bound by variance, and makeFlexible copies the usage with
 * isFlexible set. The companion holds shared default instances.
 */
package unnamed

/**
 * inBound and invariantBound default to outBound, so passing only outBound makes all three bounds
 * the same.
 */
class TypeUsage(

        @JvmField val isNullable: Boolean = true,

        @JvmField val isFlexible: Boolean = true,

        @JvmField val isRaw: Boolean = false,

        @JvmField val isSealed: Boolean = false,

        @JvmField val isAnnotated: Boolean = false,

        @JvmField val outBound: TypeUsage? = null,

        @JvmField val definitelyNotNull: Boolean = true,

        @JvmField val inBound: TypeUsage? = outBound,

        @JvmField val invariantBound: TypeUsage? = outBound,

        @JvmField internal val isSpread: Boolean = false
) {
    companion object {
        @JvmField val DEFAULT = TypeUsage()

        @JvmField val SPREAD_DEFAULT = TypeUsage(isSpread = true)

        /**
         * Non-nullable and non-flexible; by the defaulting above, all three of its bounds resolve
         * to DEFAULT.
         */
        @JvmField val BOUND_DEFAULT = TypeUsage(isNullable = false, isFlexible = false, outBound = DEFAULT)

    }

    fun isDefinitelyNotNull(): Boolean = definitelyNotNull

    fun isSpread(): Boolean = isSpread

    fun isFlexible(): Boolean = isFlexible

    fun isNullable(): Boolean = isNullable

    fun isRaw(): Boolean = isRaw

    /**
     * @return the "bound" usage for the given variance, or this usage if there is none
     */
    fun boundFor(effectiveVariance: Variance, preserveRaw: Boolean): TypeUsage {
        // With preserveRaw set, a raw usage is its own bound for every variance.
        if (preserveRaw && isRaw) return this

        val boundUsage = when (effectiveVariance) {
            Variance.IN -> inBound
            Variance.INV -> invariantBound
            else -> outBound
        }
        // A missing bound falls back to this usage, so the result is never null.
        return boundUsage ?: this
    }

    /**
     * @return this usage but flexible
     */
    fun makeFlexible(): TypeUsage {
        // isSpread is not passed, so the copy takes the default of false even when this usage is
        // spread.
        return TypeUsage(isNullable, true, isRaw, isSealed, isAnnotated, outBound, definitelyNotNull, inBound, invariantBound)
    }
}
