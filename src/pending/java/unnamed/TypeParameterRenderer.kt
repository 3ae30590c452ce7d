/*
 * Renders a type parameter as text: an "in " or "out " prefix from its variance, followed by its
 * name. For example, an OUT parameter named T gives "out T", while any other variance gives just
 * the name.
 */
package unnamed

class TypeParameterRenderer : TypeParameterMarker {

    companion object {

        fun render(typeParameter: TypeParameterMarker): String {
            val sb = StringBuilder()

            when (typeParameter.getVariance()) {
                Variance.IN -> sb.append("in ")
                Variance.OUT -> sb.append("out ")
                else -> {}
            }

            sb.append(typeParameter.getName())
            return sb.toString()
        }
    }
}
