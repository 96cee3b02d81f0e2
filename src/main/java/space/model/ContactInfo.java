/*
 * Immutable holder for a person's name, email, phone, address and country strings. It has value
 * equality over all five fields and gets its text form from the shared CONTACT_INFO serializer.
 */
package space.model;

import java.util.Arrays;

public final class ContactInfo {
    public final String name;
    public final String email;
    public final String phone;
    public final String address;
    public final String country;

    public ContactInfo(String name,String email,String phone,String address,String country){
        this.name = name;
        this.email = email;
        this.phone = phone;
        this.address = address;
        this.country = country;
    }

    /**
     * Two instances are equal only when the other object's class is exactly ContactInfo and each
     * of the five strings is the same reference or equal by String.equals.
     */
    @java.lang.Override
    public final boolean equals(java.lang.Object o) {
        if (o == this) {
            return true;
        } else if (o == null) {
            return false;
        } else if (o.getClass().equals(ContactInfo.class)) {
            ContactInfo other = (ContactInfo)o;
            return (this.name == other.name || this.name.equals(other.name))
                    && (this.email == other.email || this.email.equals(other.email))
                    && (this.phone == other.phone || this.phone.equals(other.phone))
                    && (this.address == other.address || this.address.equals(other.address))
                    && (this.country == other.country || this.country.equals(other.country));
        } else {
            return false;
        }
    }

    /**
     * Hashes the same five fields that equals compares, in declaration order, so equal instances
     * always give equal hashes.
     */
    @java.lang.Override
    public final int hashCode() {
        return Arrays.hashCode(new java.lang.Object[]{this.name, this.email,this.phone,this.address, this.country});
    }

    @java.lang.Override
    public final java.lang.String toString() {
        return ModelSerializers.CONTACT_INFO.serialize(this, false);
    }
}
