/*
 * Builds a Kotlin FunctionReference with the given arity, receiver, owner, name, signature and
 * flags. Two of its constructors use NO_RECEIVER for unbound references.
 */
package unnamed;

import kotlin.jvm.internal.CallableReference;
import kotlin.jvm.internal.ClassBasedDeclarationContainer;
import kotlin.jvm.internal.FunctionReference;
import kotlin.reflect.KClass;
import kotlin.reflect.KDeclarationContainer;

public class ReflectiveFunctionReference extends FunctionReference {
	public ReflectiveFunctionReference(int arity, Object receiver, Class owner, String name, String signature, int flags) {
		super(arity, receiver, owner, name, signature, flags);
	}

	public ReflectiveFunctionReference(int arity, Class owner, String name, String signature, int flags) {
		super(arity, CallableReference.NO_RECEIVER, owner, name, signature, flags);
	}

	/**
	 * The owner class comes from casting the container to ClassBasedDeclarationContainer, so any
	 * other container throws ClassCastException. A KClass container gives flags 0.
	 */
	public ReflectiveFunctionReference(int arity, KDeclarationContainer function, String name, String signature) {
		super(arity,
				CallableReference.NO_RECEIVER,
				((ClassBasedDeclarationContainer) function).getJClass(),
				name,
				signature,
				// Flag 1 marks an owner that is not a class.
				!(function instanceof KClass) ? 1 : 0);
		}
}
