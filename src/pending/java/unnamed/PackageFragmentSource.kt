/*
 * A source element for a package fragment that reports no file and prints the fragment with its
 * class-map keys.
 */
package unnamed

class PackageFragmentSource(val packageFragment: JavaPackageFragment) : SourceElement {
    override fun getSourceFile(): SourceFile {
        return SourceFile.NO_SOURCE_FILE
    }

    override fun toString(): String {
        return "${packageFragment}: ${packageFragment.getClassMap().keys}"
    }
}
