package ga

/** The constructor of a class type, with the class's type parameters. */
class M_2(val parameters: List<q9.Q_2>)
