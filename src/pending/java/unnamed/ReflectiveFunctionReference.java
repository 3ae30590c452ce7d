package unnamed;

public class ReflectiveFunctionReference extends FunctionRef {
	public ReflectiveFunctionReference(int arity, Object receiver, Class owner, String name, String signature, int flags) {
		super(arity, receiver, owner, name, signature, flags);
	}

	public ReflectiveFunctionReference(int arity, Class owner, String name, String signature, int flags) {
		super(arity, CallableRef.NO_RECEIVER, owner, name, signature, flags);
	}

	/**
	 * The container must be a ClassBackedContainer, or the cast throws ClassCastException.
	 */
	public ReflectiveFunctionReference(int arity, DeclarationContainer function, String name, String signature) {
		super(arity,
				CallableRef.NO_RECEIVER,
				((ClassBackedContainer) function).getJavaClass(),
				name,
				signature,
				// Flag 1 marks an owner that is not a class.
				!(function instanceof KotlinClassType) ? 1 : 0);
		}
}
