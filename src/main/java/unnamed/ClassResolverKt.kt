package unnamed

import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaClass as ObfuscatedSchemaType
import kotlin.reflect.jvm.internal.impl.name.ClassId as WordDetail

/**
 * Returns null when no class data is found, or when it has no binary class.
 */
fun KotlinClassLookup.resolveByClass(javaClass: ObfuscatedSchemaType): BinaryClassSource? =
        findClassData(javaClass)?.toBinaryClass()

fun KotlinClassLookup.resolveByClassId(classId: WordDetail): BinaryClassSource? =
        findPackageData(classId)?.toBinaryClass()
