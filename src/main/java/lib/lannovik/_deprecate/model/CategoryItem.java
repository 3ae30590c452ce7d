package lib.lannovik._deprecate.model;

import androidx.annotation.NonNull;

import org.json.JSONObject;

/**
 * A category as the old versions kept it: its id and how many items it holds.
 */
@Deprecated
public class CategoryItem {
    public int id;
    public int count;

    public CategoryItem() {
    }

    /** optInt gives 0 for an absent key. */
    public CategoryItem(@NonNull JSONObject object) {
        this.id = object.optInt("id");
        this.count = object.optInt("count");
    }
}
