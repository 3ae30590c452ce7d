package unnamed;

public interface Transformer<T, R> {

  /** Transforms the given {@link TransformInput} into an output. */
  R apply(TransformInput<T> input);

}
