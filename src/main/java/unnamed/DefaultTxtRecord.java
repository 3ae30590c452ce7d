/*
 * Immutable value holding a TXT record's data string and its ttl. Equality and hashing use both
 * fields, and equality also holds against any other TxtRecord with the same data and ttl.
 */
package unnamed;

import com.smaato.sdk.core.locationaware.TxtRecord;

import java.util.Objects;

public final class DefaultTxtRecord extends TxtRecord {
    public final String data;
    public final int ttl;

    public DefaultTxtRecord(String data, int ttl) {
        // Rejecting null here lets equals and hashCode call data methods without checks.
        Objects.requireNonNull(data, "Null data");
        this.data = data;
        this.ttl = ttl;
    }

    @Override
    public String data() {
        return this.data;
    }

    @Override
    public int ttl() {
        return this.ttl;
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("TxtRecord{data=");
        stringBuilder.append(this.data);
        stringBuilder.append(", ttl=");
        stringBuilder.append(this.ttl);
        stringBuilder.append("}");
        return stringBuilder.toString();
    }

    @Override
    public boolean equals(Object obj) {
        boolean z = false;
        if (obj == this) {
            return true;
        }
        // Checks against the TxtRecord base type and reads through its accessors, so a different
        // TxtRecord implementation with equal data and ttl compares equal.
        if (!(obj instanceof TxtRecord)) {
            return false;
        }
        TxtRecord txtRecord = (TxtRecord) obj;
        if (this.data.equals(txtRecord.data()) && this.ttl == txtRecord.ttl()) {
            z = true;
        }
        return z;
    }

    @Override
    public int hashCode() {
        // Mixes the data hash and the ttl with the multiplier 1000003, so two records that are
        // equal always get the same hash.
        return ((this.data.hashCode() ^ 1000003) * 1000003) ^ this.ttl;
    }
}
