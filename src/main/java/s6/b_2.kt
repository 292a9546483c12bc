package s6

import kotlin.reflect.KDeclarationContainer

/**
 * Exposes the Java class behind this container through a().
 */
interface b_2 : KDeclarationContainer {
    /**
     * Returns a Java [Class] instance which corresponds to this declaration container.
     */
    fun a(): Class<*>
}
