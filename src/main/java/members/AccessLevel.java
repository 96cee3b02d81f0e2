/*
 * Three rights levels whose ordinals follow the declared order, 0 to 2.
 */
package members;

/** A member's rights in a shared space. */
public enum AccessLevel {
    OWNER, EDITOR, VIEWER
}
