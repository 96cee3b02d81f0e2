/*
 * Immutable value giving the number of bytes allocated to one individual; it is compared and
 * hashed by that single count and printed through the INDIVIDUAL_ALLOCATION serializer.
 */
package space.model;

import java.util.Arrays;

/**
 * Space is allocated to an individual
 */
public final class IndividualAllocation {
    public final long allocatedBytes;

    public IndividualAllocation(long allocatedBytes) {
        this.allocatedBytes = allocatedBytes;
    }

    @java.lang.Override
    public final boolean equals(java.lang.Object o) {
        if (o == this) {
            return true;
        } else if (o == null) {
            return false;
        } else if (o.getClass().equals(IndividualAllocation.class)) {
            IndividualAllocation other = (IndividualAllocation)o;
            return (this.allocatedBytes == other.allocatedBytes);
        } else {
            return false;
        }
    }

    @java.lang.Override
    public final int hashCode() {
        // The long is boxed into a one-element array, so the hash is 31 plus Long.hashCode of the
        // count; for 5 bytes that is 31 + 5 = 36.
        return Arrays.hashCode(new java.lang.Object[]{this.allocatedBytes});
    }

    @java.lang.Override
    public final java.lang.String toString() {
        return ModelSerializers.INDIVIDUAL_ALLOCATION.serialize(this, false);
    }
}
