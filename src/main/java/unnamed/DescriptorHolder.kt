/*
 * Interface extending Holder that exposes a read-only descriptor property.
 */
package unnamed

interface DescriptorHolder : Holder {
    val descriptor: Descriptor
}
