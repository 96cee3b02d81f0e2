package details

/** Details that come with a player event. */
class EventDetails
