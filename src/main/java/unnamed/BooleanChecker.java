/*
 * Declares a single boolean test that is allowed to throw any Exception.
 */
package unnamed;

public interface BooleanChecker {

    boolean check() throws Exception;

}
