/*
 * Holds an immutable type and url pair for a Smaato native ad tracker, and the constructor rejects
 * null for either one. Equality compares type and url against any NativeAdTracker through its
 * accessors, and hashCode mixes both fields.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.smaato.sdk.nativead.NativeAdTracker;

public final class SimpleAdTracker extends NativeAdTracker {
    public final Type type;
    public final String url;

    public SimpleAdTracker(Type type, String url) {
        if (type == null) {
            throw new NullPointerException("Null type");
        }
        this.type = type;
        if (url == null) {
            throw new NullPointerException("Null url");
        }
        this.url = url;
    }

    @Override
    @NonNull
    public Type type() {
        return this.type;
    }

    @Override
    @NonNull
    public String url() {
        return this.url;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (o instanceof NativeAdTracker) {
            NativeAdTracker that = (NativeAdTracker)o;
            return (this.type.equals(that.type()) && this.url.equals(that.url()));
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Combines the two field hashes with the multiplier 1000003. Equal type and url always
        // give equal hashes, which keeps this consistent with equals.
        int h = (this.type.hashCode() ^ 1000003) * 1000003;
        h ^= this.url.hashCode();
        return h;
    }

    @Override
    public String toString() {
        return "NativeAdTracker{type=" + this.type + ", url=" + this.url + "}";
    }
}
