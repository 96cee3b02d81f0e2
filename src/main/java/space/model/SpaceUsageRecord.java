/*
 * Immutable pairing of a timestamp with a SpaceAllocation. Equality needs the same timestamp and
 * an allocation that is equal by SpaceAllocation.equals, which compares tag and payload.
 */
package space.model;

import java.util.Arrays;

/**
 * A space usage record
 */

public final class SpaceUsageRecord {
    public final long timestamp;
    public final SpaceAllocation allocation;

    public SpaceUsageRecord(long timestamp, SpaceAllocation allocation ) {
        this.timestamp = timestamp;
        this.allocation = allocation;
    }


    @java.lang.Override
    public final boolean equals(java.lang.Object o) {
        if (o == this) {
            return true;
        } else if (o == null) {
            return false;
        } else if (o.getClass().equals(SpaceUsageRecord.class)) {
            SpaceUsageRecord other = (SpaceUsageRecord)o;
            return (this.timestamp == other.timestamp)
                    && (this.allocation == other.allocation || this.allocation.equals(other.allocation));
        } else {
            return false;
        }
    }

    @java.lang.Override
    public final int hashCode() {
        // Hashes the boxed timestamp together with the allocation's own hashCode.
        return Arrays.hashCode(new java.lang.Object[]{this.timestamp, this.allocation});
    }

    @java.lang.Override
    public final java.lang.String toString() {
        return ModelSerializers.SPACE_USAGE_RECORD.serialize(this, false);
    }
}
