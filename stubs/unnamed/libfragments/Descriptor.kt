package unnamed

/**
 * Stand-in for the descriptor type that AbstractTypeRef extends and DescriptorHolder holds, from a
 * library that no file names. No caller uses a member of it, so it declares none.
 */
interface Descriptor
