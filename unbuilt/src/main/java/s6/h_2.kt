package s6

import java.io.Serializable

/**
 * Arity is fixed at construction and returned unchanged by c().
 */
abstract class h_2<R>(@JvmField val m: Int) : f_2<R>, Serializable {
    override fun c(): Int = m

    override fun toString(): String = p_2.e(this)
}
