/*
 * Declares one no-argument clear method with no result.
 */
package unnamed;

public interface Clearable {
    void clear();
}
