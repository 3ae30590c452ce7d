/*
 * Describes a reflective member call by its parameter types, its return type and a call that takes
 * an argument array. ArgumentChecks lets implementations throw IllegalArgumentException first when
 * the array size differs from the callable's arity.
 */
package unnamed

import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Member
import java.lang.reflect.Type

internal interface ReflectiveCallable<out M : Member> {

    val member: M

    val parameterTypes: List<Type>
    val returnType: Type

    @Throws(IllegalAccessException::class, InstantiationException::class, InvocationTargetException::class)
    fun call(args: Array<out Any?>): Any?

    object ArgumentChecks {
        @JvmStatic
        fun <M : Member> checkArgumentCount(callable: ReflectiveCallable<M>, args: Array<*>) {
            if (callable.arity != args.size) {
                throw IllegalArgumentException("Callable expects ${callable.arity} arguments, but ${args.size} were provided.")
            }
        }
    }
}
