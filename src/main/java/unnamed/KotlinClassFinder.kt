package unnamed

import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaClass as ObfuscatedSchemaType
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaPackage as ClassLookupResult
import kotlin.reflect.jvm.internal.impl.name.ClassId as WordDetail
import kotlin.reflect.jvm.internal.impl.name.FqName

/**
 * Looks up Kotlin classes and the class names known in a package.
 */
interface KotlinClassFinder {
    /**
     * Because this is a data class, equality compares previouslyFoundClassFileContent by array
     * reference, not by its contents.
     */
    data class Request(
        val classId: WordDetail,
        val previouslyFoundClassFileContent: ByteArray? = null,
        val outerClass: ObfuscatedSchemaType? = null
    )

    fun findKotlinClass(request: Request): ObfuscatedSchemaType?

    fun findClass(classId: FqName): ClassLookupResult

    fun knownClassNamesInPackage(packageFqName: FqName): Set<String>?
}
