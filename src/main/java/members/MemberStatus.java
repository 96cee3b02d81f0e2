/*
 * Three states; reordering them changes their ordinal() and compareTo results.
 */
package members;

/** Where a member stands in joining a shared space. */
public enum MemberStatus {
    ACTIVE, INVITED, REMOVED
}
