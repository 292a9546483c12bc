package runtime

/**
 * Adds an arity query, arity(), to [Function].
 */
interface FunctionBase<R> : Function<R> {
    /** @return The arity of this function, i.e. its number of required arguments. */
    fun arity(): Int
}
