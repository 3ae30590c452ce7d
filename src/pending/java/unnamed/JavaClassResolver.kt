/*
 * Finds the class descriptor for a Java class. A source-origin class with a qualified name comes
 * from the resolver cache, and a top-level class comes from the first package fragment of its
 * parent package. A nested class is looked up in the inner-class scope of its recursively resolved
 * outer class. The result is null when there is no name, no fragment or no match.
 */
package unnamed

class JavaClassResolver(
    val packageFragmentProvider: PackageFragmentProvider,
    private val javaResolverCache: JavaResolverCache
) {
    fun resolveClassDescriptor(javaClass: JavaClass): ClassDescriptor? {
        val fqName = javaClass.fqName

        if (fqName != null && javaClass.originKind == ClassOriginKind.SOURCE) {
            return javaResolverCache.getSourceClass(fqName)
        }

        val outerClass = javaClass.outerClass

        if (outerClass == null) {
            if (fqName == null) {
                return null
            }

            val packageFragment = packageFragmentProvider.getPackageFragments(fqName.parent()).firstOrNull()
            return packageFragment?.findClass(javaClass)

        } else {

            val jcd = resolveClassDescriptor(outerClass)
            val klass = jcd?.getInnerClasses()
            val name = javaClass.getName()

            return klass?.findClassifier(name, LookupLocation.FROM_JAVA_LOADER) as? ClassDescriptor
        }

    }
}
