/*
 * A package fragment whose member scope is always empty.
 */
package unnamed

class EmptyPackageFragment(
    module: ModuleHandle,
    fqName: QualifiedName
) : PackageFragment(module, fqName) {
    override val scopeKind: MemberScopes.Empty
        get() = MemberScopes.Empty
}
