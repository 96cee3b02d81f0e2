package Q0

/** Requests [b] to enqueue together on [a]: their ids ([k]), and whether all are enqueued already ([m]). */
class l_2(@JvmField val a: q_2, @JvmField val b: List<P0.t_2>) {
    @JvmField
    val k: List<String> = b.map { it.a.toString() }

    @JvmField
    var m: Boolean = synchronized(a.a) { a.a.containsAll(b) }

    companion object {
        @JvmField
        val n = "WorkContinuationImpl"
    }
}
