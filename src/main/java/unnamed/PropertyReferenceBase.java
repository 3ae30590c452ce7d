/*
 * Gives property references built on Kotlin's CallableReference their equality, hashing, string
 * form and a reflected object typed as KProperty.
 */
package unnamed;

import kotlin.jvm.internal.CallableReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KCallable;
import kotlin.reflect.KProperty;

public abstract class PropertyReferenceBase extends CallableReference implements KProperty {
    public PropertyReferenceBase() {
    }

    public PropertyReferenceBase(Object receiver, Class owner, String name, String signature, int flags) {
        // Only the lowest bit of flags is kept and passed as the superclass's boolean argument, so
        // flags 3 gives true and flags 2 gives false.
        super(receiver, owner, name, signature, (flags & 1) == 1);
    }

    @Override
    public KProperty getReflected() {
        return (KProperty)super.getReflected();
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (o instanceof PropertyReferenceBase) {
            PropertyReferenceBase other = (PropertyReferenceBase)o;
            return getOwner().equals(other.getOwner()) && getName().equals(other.getName()) && getSignature().equals(other.getSignature()) && Intrinsics.areEqual(getBoundReceiver(), other.getBoundReceiver());
        } else if (o instanceof KProperty) {
            return o.equals(this.compute());
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // The bound receiver is left out of the hash, so references that differ only in receiver
        // share a hash, which is consistent with equals.
        return (this.getOwner().hashCode() * 31 + this.getName().hashCode()) * 31 + this.getSignature().hashCode();
    }

    @Override
    public String toString() {
        KCallable computed = this.compute();
        // When compute returns this same object, the string falls back to the bare property name
        // with a note that Kotlin reflection is not available.
        return computed != this ? computed.toString() : "property " + this.getName() + " (Kotlin reflection is not available)";
    }
}
