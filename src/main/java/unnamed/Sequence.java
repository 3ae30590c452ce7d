package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Function;

/** A small eager sequence over a list: of, chunked, limit, map, forEach. */
public final class Sequence<T> {
    private final List<T> items;

    private Sequence(List<T> items) {
        this.items = items;
    }

    @SafeVarargs
    public static <T> Sequence<T> of(T... items) {
        return new Sequence<>(new ArrayList<>(Arrays.asList(items)));
    }

    /** Groups the items in lists of size; the last list may be shorter. */
    public Sequence<List<T>> chunked(int size) {
        List<List<T>> chunks = new ArrayList<>();
        for (int i = 0; i < items.size(); i += size) {
            chunks.add(new ArrayList<>(items.subList(i, Math.min(items.size(), i + size))));
        }
        return new Sequence<>(chunks);
    }

    public Sequence<T> limit(int count) {
        return new Sequence<>(new ArrayList<>(items.subList(0, Math.min(Math.max(count, 0), items.size()))));
    }

    public <R> Sequence<R> map(Function<? super T, ? extends R> mapper) {
        List<R> mapped = new ArrayList<>(items.size());
        for (T item : items) {
            mapped.add(mapper.apply(item));
        }
        return new Sequence<>(mapped);
    }

    public void forEach(Consumer<? super T> action) {
        for (T item : items) {
            action.accept(item);
        }
    }
}
