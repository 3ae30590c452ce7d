/*
 * Bundles a quiz type, category, word, its meaning and related items, plus a flag and a source
 * tag, and moves them between components as a Parcel. writeToParcel and readFromParcel use the
 * same field order (flag, type ordinal, category, word, source, mean, items), so any field change
 * must be made in both.
 */
package lib.lannovik.quiz.result3;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import lib.lannovik.data.CategoryItem2;

import unnamed.DifficultyManager;

/**
 * Result screen 에 보여지는 데이터
 */
public class ResultData implements Parcelable {
    public DifficultyManager.QuizType type;
    public CategoryItem2 category;
    public String word;
    /**
     * Defaults to "local"; the constructor leaves it alone, and only reading from a parcel
     * overwrites it.
     */
    public String source = "local";
    public List<CategoryItem2> items = new ArrayList<>();
    public int flag = 0;
    public String mean;

    public ResultData(DifficultyManager.QuizType type, CategoryItem2 category, String word,
                      String mean, List<CategoryItem2> items) {
        this.type = type;
        this.category = category;
        this.word = word;
        this.mean = mean;
        this.items = items;
    }

    public CategoryItem2 getCategory() {
        return category;
    }

    public String getMean() {
        return mean;
    }

    public String getWord() {
        // Null and empty both come back as an empty string.
        if (TextUtils.isEmpty(word)) {
            return "";
        }
        return word;
    }

    public List<CategoryItem2> getItems() {
        return items;
    }

    public final void readFromParcel(Parcel in) {
        flag = in.readInt();
        // The enum travels as its ordinal, so an ordinal with no matching constant throws
        // ArrayIndexOutOfBoundsException.
        type = DifficultyManager.QuizType.values()[in.readInt()];
        category = (CategoryItem2) in.readValue(CategoryItem2.class.getClassLoader());
        word = in.readString();
        source = in.readString();
        mean = in.readString();
        // Appends into the list made by the field initializer, which is still empty when the
        // object is built from a parcel.
        in.readTypedList(items, CategoryItem2.CREATOR);
    }

    public void setFlag(boolean flag) {
        // Stored as 1 or 0 so it can be written with writeInt.
        if (flag) {
            this.flag = 1;
        } else {
            this.flag = 0;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int wft) {
        out.writeInt(flag);
        // type must be non-null here, since ordinal() is called on it.
        out.writeInt(type.ordinal());
        out.writeValue(category);
        out.writeString(word);
        out.writeString(source);
        out.writeString(mean);
        out.writeTypedList(items);
    }

    public static final Parcelable.Creator CREATOR
            = new Parcelable.Creator() {
        @Override
        public ResultData createFromParcel(Parcel in) {
            return new ResultData(in);
        }

        @Override
        public ResultData[] newArray(int size) {
            return new ResultData[size];
        }
    };

    public ResultData(Parcel in) {
        readFromParcel(in);
    }
}
