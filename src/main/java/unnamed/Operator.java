/*
 * Turns a downstream observer into the upstream observer that feeds it.
 */
package unnamed;

public interface Operator<Downstream, Upstream> {
    Observer<? super Upstream> apply(Observer<? super Downstream> downstream)
            throws Exception;
}
