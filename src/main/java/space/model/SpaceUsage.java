/*
 * Immutable snapshot of a team's space figures: used, pending and free byte counts, a limit policy
 * and a numeric limit. Equality compares the four longs with == and the policy by reference or
 * equals. The hash covers the same five fields.
 */
package space.model;

import java.util.Arrays;

import limits.LimitPolicy;

/**
 * Stats on a teams space usage.
 */
public final class SpaceUsage {
    public final long used;
    public final long pending;
    public final long free;
    public final LimitPolicy allocationLimit;
    public final long limit;

    public SpaceUsage(long used, long pending, long free, LimitPolicy allocationLimit, long limit) {
        this.used = used;
        this.pending = pending;
        this.free = free;
        this.allocationLimit = allocationLimit;
        this.limit = limit;
    }

    @java.lang.Override
    public final boolean equals(java.lang.Object o) {
        if (o == this) {
            return true;
        } else if (o == null) {
            return false;
        } else if (o.getClass().equals(SpaceUsage.class)) {
            SpaceUsage other = (SpaceUsage)o;
            return (this.used == other.used)
                    && (this.pending == other.pending)
                    && (this.free == other.free)
                    && (this.allocationLimit == other.allocationLimit || this.allocationLimit.equals(other.allocationLimit))
                    && (this.limit == other.limit);
        } else {
            return false;
        }
    }

    @java.lang.Override
    public final int hashCode() {
        // Each long is boxed for Arrays.hashCode, so the hash covers exactly the fields that
        // equals compares.
        return Arrays.hashCode(new java.lang.Object[]{this.used, this.pending, this.free, this.allocationLimit, this.limit});
    }

    @java.lang.Override
    public final java.lang.String toString() {
        return ModelSerializers.SPACE_USAGE.serialize(this, false);
    }
}
