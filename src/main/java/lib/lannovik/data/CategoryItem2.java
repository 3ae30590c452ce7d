/*
 * Represents one category-item link row from a joined query and bundles the category, the item and
 * a WordItem, all built from that same cursor row. A caller that marks a row as the current one
 * goes through loadCurrent, which stores it in a static field shared by every caller. Display
 * positions switch between stored order and alphabetical order according to the app setting at
 * each call, so a change of setting needs no reload. Parcelling writes the link fields first,
 * followed by the nested category and item.
 */
package lib.lannovik.data;

import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

import unnamed.AppSettings;
import unnamed.WordItem;

public class CategoryItem2 implements Parcelable {

    public int categoryItemId;
    public int categoryId;
    public long categoryMask;
    public int itemId;
    public int position;
    public int positionInCategory;
    public int positionAbc;
    public int positionAbcInCategory;
    public Category2 category;
    public Item2 item;
    public WordItem extra;

    /**
     * Last row passed to loadCurrent, or null before the first call; each call replaces it, and
     * nothing in this class clears it.
     */
    public static CategoryItem2 current;

    public static CategoryItem2 loadCurrent(Cursor cursor) {
        return current = new CategoryItem2(cursor);
    }

    /**
     * The cursor row must carry the categories_items_*, categories_* and items_* columns together,
     * since the nested constructors read their own columns from the same position; Item2 also
     * decodes and parses its content here, so building each row costs a JSON parse.
     */
    public CategoryItem2(Cursor cursor) {
        categoryItemId = cursor.getInt(cursor.getColumnIndex("categories_items_id"));
        categoryId = cursor.getInt(cursor.getColumnIndex("categories_items_category_id"));
        categoryMask = cursor.getLong(cursor.getColumnIndex("categories_items_category_mask"));
        itemId = cursor.getInt(cursor.getColumnIndex("categories_items_item_id"));
        position = cursor.getInt(cursor.getColumnIndex("categories_items_position"));
        positionInCategory = cursor.getInt(cursor.getColumnIndex("categories_items_position_in_category"));
        positionAbc = cursor.getInt(cursor.getColumnIndex("categories_items_position_abc"));
        positionAbcInCategory = cursor.getInt(cursor.getColumnIndex("categories_items_position_abc_in_category"));
        category = new Category2(cursor);
        item = new Item2(cursor);
        extra = new WordItem(cursor);
    }

    public Category2 getCategory() {
        return category;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public Item2 getItem() {
        return item;
    }

    public int getItemId() {
        return itemId;
    }

    public WordItem getExtra() {
        return extra;
    }

    /**
     * Example: with alphabetical order on, an item stored at position 3 but at alphabetical
     * position 0 reports 0; with the setting off it reports 3.
     */
    public int getDisplayPosition() {
        return AppSettings.INSTANCE.isAlphabetDisplayOrder() ? positionAbc : position;
    }

    public int getDisplayPositionInCategory() {
        return AppSettings.INSTANCE.isAlphabetDisplayOrder() ? positionAbcInCategory : positionInCategory;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reads in the order writeToParcel writes; the nested objects come back through readValue,
     * which needs each class's loader to find its CREATOR.
     */
    public final void readFromParcel(Parcel in) {
        categoryItemId = in.readInt();
        categoryId = in.readInt();
        categoryMask = in.readLong();
        itemId = in.readInt();
        position = in.readInt();
        positionInCategory = in.readInt();
        positionAbc = in.readInt();
        positionAbcInCategory = in.readInt();
        category = (Category2) in.readValue(Category2.class.getClassLoader());
        item = (Item2) in.readValue(Item2.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(categoryItemId);
        parcel.writeInt(categoryId);
        parcel.writeLong(categoryMask);
        parcel.writeInt(itemId);
        parcel.writeInt(position);
        parcel.writeInt(positionInCategory);
        parcel.writeInt(positionAbc);
        parcel.writeInt(positionAbcInCategory);
        parcel.writeValue(category);
        parcel.writeValue(item);
    }

    public static final Parcelable.Creator<CategoryItem2> CREATOR
            = new Parcelable.Creator<CategoryItem2>() {
        @Override
        public CategoryItem2 createFromParcel(Parcel in) {
            return new CategoryItem2(in);
        }

        @Override
        public CategoryItem2[] newArray(int size) {
            return new CategoryItem2[size];
        }
    };

    public CategoryItem2(Parcel in) {
        readFromParcel(in);
    }
}
