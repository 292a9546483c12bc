package s6

/**
 * moduleName is not stored; equality and hash depend only on a.
 */
class l_2(@JvmField val a: Class<*>, moduleName: String) : b_2 {
    override fun a(): Class<*> = a

    override fun equals(other: Any?): Boolean =
        other is l_2 && a() == other.a()

    override fun hashCode(): Int =
        a().hashCode()

    override fun toString(): String =
        "${a()} (Kotlin reflection is not available)"
}
