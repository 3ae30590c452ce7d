/*
 * Declares one subscribe method that accepts an Observer of T or any supertype.
 */
package unnamed;

public interface ObservableSource<T> {

    void subscribe(Observer<? super T> observer);

}
