/*
 * Maps a package name to class names; the nested object always returns an empty list.
 */
package unnamed

interface PackageClassNamesProvider {
    fun getClassNames(packageFqName: String): List<String>

    object EmptyClassNamesProvider : PackageClassNamesProvider {
        override fun getClassNames(packageFqName: String): List<String> = emptyList()
    }
}
