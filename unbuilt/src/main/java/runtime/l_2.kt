package runtime

/**
 * moduleName is not stored; equality and hash depend only on jClass.
 */
class l_2(@JvmField val jClass: Class<*>, moduleName: String) : ClassBasedDeclarationContainer {
    override fun jClass(): Class<*> = jClass

    override fun equals(other: Any?): Boolean =
        other is l_2 && jClass() == other.jClass()

    override fun hashCode(): Int =
        jClass().hashCode()

    override fun toString(): String =
        "${jClass()} (Kotlin reflection is not available)"
}
