/*
 * Unchecked exception with no fields or message of its own.
 */
package unnamed;

public class NoItemException extends RuntimeException {

}
