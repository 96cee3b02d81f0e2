package util;

/** A source of time, given to the parts that stamp events. */
public interface Clock {
}
