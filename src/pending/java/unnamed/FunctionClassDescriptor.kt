/*
 * Lists the functions to dispatch for a FunctionClass: one invoke descriptor, created with false
 * for Function and true for SuspendFunction, and none for other kinds. The getter builds a new
 * list on each access.
 */
package unnamed

internal class FunctionClassDescriptor(
    storageManager: StorageManager,
    containingClass: FunctionClass
) : DeclaredFunctionsScope(
    storageManager,
    containingClass
) {
    override val functionsToDispatch: List<ChannelListener>
        get() = when ((containingDeclaration as FunctionClass).functionKind) {
            FunctionKind.Function -> listOf(InvokeFunctionDescriptor.Factory.create(containingDeclaration as FunctionClass, false))
            FunctionKind.SuspendFunction -> listOf(InvokeFunctionDescriptor.Factory.create(containingDeclaration as FunctionClass, true))
            else -> emptyList()
        }
}
