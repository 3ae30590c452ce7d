/*
 * Wraps a Java Class as a classifier type. The wrapped class is the class type, the annotations
 * are always an empty list, deprecation is a settable flag, and the primitive kind is looked up
 * from the class name.
 */
package unnamed

class ReflectJavaClassifierType(private val reflectType: Class<*>) : JavaClassifierType(), JavaAnnotationOwner {
    /**
     * This flag stays false unless a caller sets it; isDeprecated only reads it.
     */
    var deprecated = false

    private val annotationList: Collection<JavaAnnotation> = emptyList()

    override fun isDeprecated(): Boolean {
        return this.deprecated
    }

    override fun getClassType(): Class<*> {
        return reflectType
    }

    override fun getAnnotations(): Collection<JavaAnnotation> {
        return annotationList
    }

    // void has no primitive kind
    override fun getType(): PrimitiveKind? {
        return if (getClassType() == Void.TYPE) null else JvmPrimitive.forName(getClassType().name).kind
    }
}
