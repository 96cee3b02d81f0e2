package app.adapter

/** Told of a session's events. */
interface Callback
