package s6

/**
 * Adds an arity query, c(), to g6.b_2.
 */
interface f_2<R> : Function<R> {
    /** @return The arity of this function, i.e. its number of required arguments. */
    fun c(): Int
}
