/*
 * Mutable tagged union describing allocated space: the tag says whether the individual or the team
 * field carries the value. OTHER is a shared instance used for unrecognized kinds. Equality and
 * hashing look at the tag first, and toString goes through SpaceAllocationSerializer.
 */
package space.model;

import java.util.Arrays;

import tags.TagOrdinals;

/**
 * The space allocated or available.
 */
public final class SpaceAllocation {
    public int tag;
    public IndividualAllocation individual;
    public SpaceUsage team;

    /**
     * readAllocation returns this same instance for every tag it does not recognize, so a change
     * to its fields shows in all of those results.
     */
    public static final SpaceAllocation OTHER;

    static {
        OTHER = new SpaceAllocation();
        OTHER.tag = 3;
    }

    @java.lang.Override
    public final boolean equals(java.lang.Object o) {
        if (o == this) {
            return true;
        } else if (o == null) {
            return false;
        } else if (o instanceof SpaceAllocation) {
            SpaceAllocation other = (SpaceAllocation)o;
            if (this.tag != other.tag) {
                return false;
            }
            // Dispatches on TagOrdinals.ordinal of the tag rather than on the raw tag. Ordinal 2
            // has no payload and counts as equal once the tags match; any other ordinal outside 0
            // to 2 is unequal unless o is the same object.
            switch (TagOrdinals.ordinal(this.tag)) {
                case 0: /*INDIVIDUAL*/
                    return (this.individual == other.individual || this.individual.equals(other.individual));
                case 1: /*TEAM*/
                    return (this.team == other.team || this.team.equals(other.team));
                case 2: {
                    return true;
                }
                default: {
                    return false;
                }
            }
        } else {
            return false;
        }
    }

    @java.lang.Override
    public final int hashCode() {
        return Arrays.hashCode(new java.lang.Object[]{TagOrdinals.boxTag(this.tag), this.individual, this.team});
    }

    @java.lang.Override
    public final java.lang.String toString() {
        return SpaceAllocationSerializer.INSTANCE.serialize(this, false);
    }

}
