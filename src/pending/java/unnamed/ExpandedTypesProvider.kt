/*
 * When invoked, returns as a list what the owner's resolver finder finds for typeRef in the
 * owner's package.
 */
package unnamed

internal class ExpandedTypesProvider(private val owner: ParamsHolder, private val typeRef: TypeRef) :
    (() -> List<ClassifierDescriptor>) {
    override fun invoke(): List<ClassifierDescriptor> {
        val parent = owner.components.resolver.finder.find(owner.packageFqName, typeRef)
        return parent.toList()
    }
}
