/*
 * Holds one static, mutable encoder slot; the class cannot be instantiated.
 */
package app.dispatch3;

import encoding.DataEncoder;

/** The encoder for the app's protobuf messages; null until the app sets one. */
public final class ProtoCodec {
    public static DataEncoder encoder;

    private ProtoCodec() {
    }
}
