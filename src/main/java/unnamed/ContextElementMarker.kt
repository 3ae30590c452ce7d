/*
 * Public marker interface that only extends cf4 and declares no members.
 */
package unnamed

public interface ContextElementMarker : cf4
