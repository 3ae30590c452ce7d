package unnamed

/**
 * Stand-in for the holder type that DescriptorHolder extends, from a library that no file names.
 * No caller uses a member of it, so it declares none.
 */
interface Holder
