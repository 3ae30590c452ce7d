/*
 * Extension functions on KotlinClassLookup that look up data by JavaClass or ClassId and convert
 * it with toBinaryClass, returning null when the lookup returns null.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaClass
import kotlin.reflect.jvm.internal.impl.name.ClassId

fun KotlinClassLookup.resolveByClass(javaClass: JavaClass): BinaryClassSource? =
        findClassData(javaClass)?.toBinaryClass()

fun KotlinClassLookup.resolveByClassId(classId: ClassId): BinaryClassSource? =
        findPackageData(classId)?.toBinaryClass()
