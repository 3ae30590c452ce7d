/*
 * Holds one category row, filled either from a database cursor row of categories_* columns or from
 * a parcel, and answers type and visibility questions used when listing categories. The cursor
 * constructor and readFromParcel assign the same six fields, and writeToParcel and readFromParcel
 * must keep one field order so a parcel round trip restores every value.
 */
package lib.lannovik.data;

import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

import unnamed.Navigator;

public class Category2 implements Parcelable {

    public int categoryId;
    public long categoryMask;
    public int position;
    public int itemCount;
    public int itemType;
    public String title;

    /**
     * Reads the row the cursor currently points at, so the cursor must already be positioned and
     * its query must expose all six categories_* columns; CategoryItem2 builds its nested category
     * from a joined row through this same constructor.
     */
    public Category2(Cursor cursor) {
        categoryId = cursor.getInt(cursor.getColumnIndex("categories_id"));
        categoryMask = cursor.getLong(cursor.getColumnIndex("categories_mask"));
        title = cursor.getString(cursor.getColumnIndex("categories_title"));
        position = cursor.getInt(cursor.getColumnIndex("categories_position"));
        itemCount = cursor.getInt(cursor.getColumnIndex("categories_item_count"));
        itemType = cursor.getInt(cursor.getColumnIndex("categories_item_type"));
    }

    public int getCategoryId() {
        return categoryId;
    }

    public int getItemCount() {
        return itemCount;
    }

    public int getItemType() {
        return itemType;
    }

    public long getCategoryMask() {
        return categoryMask;
    }

    public int getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    /**
     * A category of one of the app's two special types (Navigator constants firstCategoryType and
     * secondCategoryType), as the word card's isSpecialCategory reads them.
     */
    public boolean isSpecialCategory() {
        return itemType == Navigator.INSTANCE.getConstants().firstCategoryType()
                || itemType == Navigator.INSTANCE.getConstants().secondCategoryType();
    }

    /**
     * Word categories with pictures carry item type 2 (plain words 1, talk 4, patterns 8); the
     * study page shows their words in the image layout.
     */
    public boolean isWordImage() {
        return itemType == 2;
    }

    /**
     * A category must also sit below the configured category limit: with a limit of 10, positions
     * 0 to 9 pass and 10 is dropped, whatever the id.
     */
    public boolean isVisible() {
        // categories 1 and 2 are never listed here
        return categoryId != 1
                && categoryId != 2
                && position < Navigator.getConstants().getCategoryLimit();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Field order here mirrors writeToParcel exactly (int, long, String, int, int, int);
     * reordering either side without the other shifts every later value.
     */
    public final void readFromParcel(Parcel in) {
        categoryId = in.readInt();
        categoryMask = in.readLong();
        title = in.readString();
        position = in.readInt();
        itemCount = in.readInt();
        itemType = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(categoryId);
        parcel.writeLong(categoryMask);
        parcel.writeString(title);
        parcel.writeInt(position);
        parcel.writeInt(itemCount);
        parcel.writeInt(itemType);
    }

    /**
     * Rebuilds instances through the Parcel constructor, which delegates to readFromParcel.
     */
    public static final Parcelable.Creator<Category2> CREATOR
            = new Parcelable.Creator<Category2>() {
        @Override
        public Category2 createFromParcel(Parcel in) {
            return new Category2(in);
        }

        @Override
        public Category2[] newArray(int size) {
            return new Category2[size];
        }
    };

    public Category2(Parcel in) {
        readFromParcel(in);
    }
}
