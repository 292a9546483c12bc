package runtime

import java.io.Serializable

/**
 * Arity is fixed at construction and returned unchanged by arity().
 */
abstract class h_2<R>(@JvmField val arity: Int) : FunctionBase<R>, Serializable {
    override fun arity(): Int = arity

    override fun toString(): String = p_2.e(this)
}
