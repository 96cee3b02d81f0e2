package proto;

/** A message sent in protobuf form. */
public interface ProtoMessage {
}
