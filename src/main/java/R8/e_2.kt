package R8

typealias e_2 = LazyThreadSafetyMode
