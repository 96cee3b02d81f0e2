package holders

class ValueHolder(var value: Any?)
