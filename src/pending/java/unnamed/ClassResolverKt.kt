package unnamed

/**
 * Returns null when no class data is found, or when it has no binary class.
 */
fun KotlinClassLookup.resolveByClass(javaClass: ObfuscatedSchemaType): BinaryClassSource? =
        findClassData(javaClass)?.getBinaryClassOrNull()

fun KotlinClassLookup.resolveByClassId(classId: WordDetail): BinaryClassSource? =
        findPackageData(classId)?.getBinaryClassOrNull()
