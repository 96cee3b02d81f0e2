package payload;

/** Reads the payload of one transport stream's packets of a PID. */
public interface ServiceProxy {
}
