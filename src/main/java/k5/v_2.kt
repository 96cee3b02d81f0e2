package k5

/** A key request to send to a licence server. */
class v_2
