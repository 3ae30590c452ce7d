/*
 * Wraps a list of version requirements that can only be built through fromTable or Empty. Lookups
 * by index return null when the index is out of range. A table with no requirements maps to the
 * shared Empty instance.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.VersionRequirement
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.VersionRequirementTable

class RequirementSet private constructor(private val requirements: List<VersionRequirement>) {

    fun getRequirement(index: Int): VersionRequirement? = requirements.getOrNull(index)

    companion object {
        val Empty = RequirementSet(emptyList())

        fun fromTable(table: VersionRequirementTable): RequirementSet {
            return if (table.requirementCount == 0) {
                Empty
            } else {
                RequirementSet(table.requirementList)
            }
        }
    }
}
