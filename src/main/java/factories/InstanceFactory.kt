package factories

object InstanceFactory {
    /** The class [create] makes a new instance of. */
    @JvmField
    var type: Class<*> = ArrayList::class.java

    fun create(): Any = type.getDeclaredConstructor().newInstance()
}
