package wire

/** What a field's values are on the Java side. */
enum class ValueKind { INT, STRING, MESSAGE }
