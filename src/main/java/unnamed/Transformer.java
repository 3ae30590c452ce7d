package unnamed;

import io.reactivex.Observable;

public interface Transformer<T, R> {

  /** Transforms the given {@link Observable} into an output. */
  R apply(Observable<T> input);

}
