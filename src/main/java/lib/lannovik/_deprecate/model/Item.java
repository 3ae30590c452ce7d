/*
 * A Parcelable record for one item. It can be filled from a parcel or from a JSON object whose
 * keys may carry an "items_" prefix. When built from JSON, the key, display and content text are
 * passed through ContentDecoder, and the numeric fields and image are copied as they are.
 */
package lib.lannovik._deprecate.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import org.json.JSONObject;

import unnamed.ContentDecoder;
import unnamed.Logger2;

@Deprecated
public class Item implements Parcelable {
    public int itemId;
    /**
     * Only the no-argument constructor keeps this default of 1. The JSON constructor overwrites
     * it, and optInt yields 0 when the key is missing.
     */
    public int itemType = 1;
    public String key;
    public String display;
    public String contentData;
    public int frequency;
    public int deleteFlag;//삭제플래그
    public String mainImage;

    public Item() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in Item(Parcel) field for field, or the values
        // are read into the wrong fields.
        dest.writeInt(this.itemId);
        dest.writeInt(this.itemType);
        dest.writeString(this.key);
        dest.writeString(this.display);
        dest.writeString(this.contentData);
        dest.writeInt(this.frequency);
        dest.writeInt(this.deleteFlag);
        dest.writeString(this.mainImage);
    }

    public Item(Parcel in) {
        this.itemId = in.readInt();
        this.itemType = in.readInt();
        this.key = in.readString();
        this.display = in.readString();
        this.contentData = in.readString();
        this.frequency = in.readInt();
        this.deleteFlag = in.readInt();
        this.mainImage = in.readString();
    }

    public static final Creator<Item> CREATOR = new Creator<Item>() {
        @Override
        public Item createFromParcel(Parcel source) {
            return new Item(source);
        }

        @Override
        public Item[] newArray(int size) {
            return new Item[size];
        }
    };


    @NonNull
    public static Item fromJson(@NonNull JSONObject obj) {
        // For example, with "items_id" present, fields are read from "items_id", "items_key" and
        // so on. Without it, they are read from "id", "key" and so on.
        String prefix = obj.has("items_id") ? "items_" : "";
        return new Item(obj, prefix);
    }

    public Item(@NonNull JSONObject object, String prefix) {
        this.itemId = object.optInt(prefix + "id");
        this.itemType = object.optInt(prefix + "item_type");
        this.key = object.optString(prefix + "key");
        this.display = object.optString(prefix + "display");
        this.contentData = object.optString(prefix + "content_data");
        ContentDecoder contentDecoder = new ContentDecoder();
        // Empty strings, which optString returns for missing keys, are skipped. One try covers all
        // three decodes, so after a failure the fields already decoded stay decoded while the
        // failing field and any later ones keep their raw JSON text.
        try {
            if (this.key != null && this.key.length() > 0) {
                // key and display are built with the platform default charset. Only contentData
                // names UTF-8 explicitly.
                this.key = new String(contentDecoder.decode(this.key.toString()));
            }
            if (this.display != null && this.display.length() > 0) {
                this.display = new String(contentDecoder.decode(this.display.toString()));
            }
            if (this.contentData != null && this.contentData.length() > 0) {
                this.contentData = new String(contentDecoder.decode(this.contentData.toString()), "UTF-8");
            }
        } catch (Exception ex) {
            Logger2.debug("EOFEOJFOEJFEF ERROR => " + ex.getLocalizedMessage());
        }
        // These are read after the try, so they are set even when decoding fails.
        this.frequency = object.optInt(prefix + "frequency");
        this.deleteFlag = object.optInt(prefix + "delete_flag");
        this.mainImage = object.optString(prefix + "main_image");
    }
}
