/*
 * Immutable description of one member: display name, account id, access level and status. Equality
 * covers all four fields, while identityHash covers only the name and account id. hashCode builds
 * on identityHash, so equal members always hash alike.
 */
package space.model;

import java.util.Arrays;

import members.AccessLevel;
import members.MemberStatus;

public final class MemberInfo {
    public final AccessLevel accessType;

    public final String accountId;

    public final String displayName;

    public final MemberStatus status;

    public MemberInfo(String displayName, String accountId, AccessLevel accessType, MemberStatus status) {
        this.displayName = displayName;
        this.accountId = accountId;
        this.accessType = accessType;
        this.status = status;
    }

    /**
     * Hash over the identifying fields only; {@link #hashCode()} mixes in the rest.
     */
    public final int identityHash() {
        return Arrays.hashCode(new Object[]{displayName, accountId});
    }

    @java.lang.Override
    public final boolean equals(java.lang.Object o) {
        if (o == this) {
            return true;
        } else if (o == null) {
            return false;
        } else if (o.getClass().equals(MemberInfo.class)) {
            MemberInfo other = (MemberInfo)o;
            return (this.displayName == other.displayName || this.displayName.equals(other.displayName))
                    && (this.accountId == other.accountId || this.accountId.equals(other.accountId))
                    && (this.accessType == other.accessType || this.accessType.equals(other.accessType))
                    && (this.status == other.status || this.status.equals(other.status));
        } else {
            return false;
        }
    }

    @java.lang.Override
    public final int hashCode() {
        // The access level and status are hashed separately and added to identityHash times 31.
        // Two members with the same name and account but a different status therefore share
        // identityHash, while their hashCode values can still differ.
        int hash = Arrays.hashCode(new java.lang.Object[]{this.accessType, this.status});
        return identityHash() * 31 + hash;
    }

    @java.lang.Override
    public final java.lang.String toString() {
        return ModelSerializers.MEMBER_INFO.serialize(this, false);
    }
}
