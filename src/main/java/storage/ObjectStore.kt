package storage

/** Objects stored by name, sized for [capacity] of them at first. */
class ObjectStore(capacity: Int) : LinkedHashMap<String, Any?>(capacity)
