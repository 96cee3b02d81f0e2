/*
 * The concrete clipping type that ClippingBuilder.build returns; it adds nothing to Session.
 */
package media;

/** A built clipping; DEFAULT clips nothing. */
public final class SessionStore extends Session {
    public static final SessionStore DEFAULT = new ClippingBuilder().build();

    SessionStore(ClippingBuilder builder) {
        super(builder);
    }
}
