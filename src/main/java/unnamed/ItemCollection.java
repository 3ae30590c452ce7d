/*
 * Holds a typed items list plus optional featured and recent lists, primary and fallback items, a
 * label, a tag, a JSON object, an enabled flag and a ttl, all as public mutable fields. The nested
 * Builder takes these fields in, can reorder or refresh its lists, and build() assigns them to a
 * new instance. Lists are passed by reference throughout, so a builder, its source collection and
 * whatever it builds share list objects, and promote and refresh change those lists in place.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ItemCollection<T extends CollectionItem> {

    public int ttl;

    @Nullable
    public T primary;

    @NonNull
    public List<T> items;

    @Nullable
    public List<T> featured;

    @Nullable
    public List<T> recent;

    @Nullable
    public String label;

    @Nullable
    public String tag;

    @Nullable
    public JSONObject json;

    @Nullable
    public T fallback;

    public boolean enabled;

    /**
     * Only items is initialised, so ttl is 0, enabled is false and every nullable field starts as
     * null.
     */
    public ItemCollection() {
        items = new ArrayList<>();
    }

    /**
     * Unlike the constructor, also sets ttl to 30 and tag and label to empty strings instead of
     * leaving them null.
     */
    @NonNull
    public static <T extends CollectionItem> ItemCollection<T> create() {
        ItemCollection<T> collection = new ItemCollection<>();
        collection.items = new ArrayList<>();
        collection.ttl = 30;
        collection.tag = "";
        collection.label = "";
        return collection;
    }

    public int getTtl() {
        return ttl;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Returns null early when TextUtil.isEmpty rejects the id, and also when nothing matches;
     * otherwise it returns the first item in list order whose getId() equals the id. Only items is
     * searched, not featured, recent, primary or fallback.
     */
    @Nullable
    public CollectionItem findById(@Nullable String contentId) {
        if (TextUtil.isEmpty(contentId)) {
            return null;
        }
        for (T item : items) {
            if (contentId.equals(item.getId())) {
                return item;
            }
        }
        return null;
    }

    @NonNull
    public List<T> getItems() {
        return items;
    }

    @Nullable
    public JSONObject getJsonObject() {
        return json;
    }

    @Nullable
    public String getLabel() {
        return label;
    }

    @Nullable
    public T getFallback() {
        return fallback;
    }

    @Nullable
    public String getTag() {
        return tag;
    }

    @Nullable
    public T getPrimary() {
        return primary;
    }

    public static class Builder<T extends CollectionItem> {

        @NonNull
        public List<T> items;

        @Nullable
        public List<T> featured;

        @Nullable
        public List<T> recent;

        @Nullable
        public T primary;

        @Nullable
        public String label;

        @Nullable
        public String tag;

        @Nullable
        public JSONObject json;

        public int ttl;

        public boolean enabled;

        @Nullable
        public T fallback;

        public Builder() {
            items = new ArrayList<>();
        }

        public Builder(@NonNull List<T> items) {
            this.items = items;
        }

        /**
         * Chains to the no-arg constructor so items starts as a fresh empty list; only json is
         * taken from the argument.
         */
        public Builder(@NonNull JSONObject json) {
            this();
            this.json = json;
        }

        public Builder(@NonNull ItemCollection<T> collection) {
            items = collection.items;
            featured = collection.featured;
            recent = collection.recent;
            primary = collection.primary;
            label = collection.label;
            tag = collection.tag;
            ttl = collection.ttl;
            json = collection.json;
            enabled = collection.enabled;
            fallback = collection.fallback;
        }

        @NonNull
        public ItemCollection<T> build() {
            ItemCollection<T> collection = new ItemCollection<>();
            collection.items = items;
            collection.featured = featured;
            collection.recent = recent;
            collection.primary = primary;
            collection.label = label;
            collection.tag = tag;
            collection.ttl = ttl;
            collection.json = json;
            collection.enabled = enabled;
            collection.fallback = fallback;
            return collection;
        }

        public Builder<T> setFeatured(List<T> featured) {
            this.featured = featured;
            return this;
        }

        public Builder<T> setLabel(@Nullable String label) {
            this.label = label;
            return this;
        }

        @NonNull
        public Builder<T> setFallback(@Nullable T fallback) {
            this.fallback = fallback;
            return this;
        }

        public Builder<T> setTtl(int ttl) {
            this.ttl = ttl;
            return this;
        }

        public Builder<T> setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public Builder<T> setRecent(List<T> recent) {
            this.recent = recent;
            return this;
        }

        public Builder<T> setTag(@Nullable String tag) {
            this.tag = tag;
            return this;
        }

        public Builder<T> setPrimary(@Nullable T primary) {
            this.primary = primary;
            return this;
        }

        /**
         * Moves the item to the end of each list that contains it, relying on remove's first
         * equals match, then makes it primary even when no list held it. Example: items [a, b, c]
         * with promote(a) becomes [b, c, a], while a list without a is left as it was.
         */
        public Builder<T> promote(@NonNull T item) {
            if (items.remove(item)) {
                items.add(item);
            }
            if (featured != null && featured.remove(item)) {
                featured.add(item);
            }
            if (recent != null && recent.remove(item)) {
                recent.add(item);
            }
            this.primary = item;
            return this;
        }

        /**
         * Refreshes recent, featured, items and then primary in that order, skipping a null recent
         * or featured list; items is used without a null check. Each entry is passed to
         * refreshed(ttl, ttlFor(entry, forced)), and primary is replaced by its result even when
         * that result is null.
         */
        public Builder<T> refresh(boolean forced) {
            if (recent != null) {
                refreshAll(recent, forced);
            }
            if (featured != null) {
                refreshAll(featured, forced);
            }
            refreshAll(items, forced);
            if (primary != null) {
                final T p = primary;
                primary = (T) p.refreshed(ttl, ttlFor(p, forced));
            }
            return this;
        }

        /**
         * Returns 3600000 when forced is true or the item reports isLongLived(), otherwise 300000;
         * for example, an item that is not long-lived, refreshed with forced false, gets 300000.
         */
        public final int ttlFor(@NonNull T item, boolean forced) {
            return (forced || item.isLongLived()) ? 3600000 : 300000;
        }

        /**
         * Collects the new entries in a separate list before clearing, so the loop never modifies
         * the list it is iterating. Null entries and entries whose refreshed() returns null are
         * dropped, so the list can shrink; the same list object is refilled and returned.
         */
        @NonNull
        public final List<T> refreshAll(List<T> list, boolean forced) {
            List<T> refreshed = new ArrayList<>();
            for (T o : list) {
                if (o != null) {
                    final CollectionItem m = o.refreshed(ttl, ttlFor(o, forced));
                    if (m != null) {
                        refreshed.add((T) m);
                    }
                }
            }
            list.clear();
            list.addAll(refreshed);
            return list;
        }
    }
}
