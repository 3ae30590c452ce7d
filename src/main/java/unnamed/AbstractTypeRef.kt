/*
 * Abstract base for type references that adds nothing beyond implementing Descriptor.
 */
package unnamed

abstract class AbstractTypeRef : Descriptor
