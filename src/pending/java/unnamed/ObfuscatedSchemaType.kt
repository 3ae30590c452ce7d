/*
 * Describes a schema type through its members, tables and views, supertype and interfaces,
 * modifier flags and kind, combining three parent interfaces; only superType and owner may be
 * null.
 */
package unnamed

interface ObfuscatedSchemaType : PatternMeta, SchemaElement, SchemaNode {
    val properties: Collection<WordSentences>
    val fields: Collection<MemberInfo>
    val constructors: Collection<PatternSource>
    val methodsList: Collection<ContentGroup>

    val tables: Collection<SchemaTable>
    val views: Collection<PatternSource>

    val isInterface: Boolean
    val superType: ObfuscatedSchemaType?
    val interfaces: Collection<SchemaInterface>

    val isPublic: Boolean
    val isFinal: Boolean
    val isStatic: Boolean
    val isAbstract: Boolean

    val owner: FqName?
    val isNested: Boolean
    val kind: SchemaKind
}
