/*
 * Offers an error callback whose default body ignores the Throwable.
 */
package unnamed;

public abstract class ErrorHandler2 {

    public void onError(Throwable e){

    }

}
