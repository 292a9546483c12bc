package runtime

import kotlin.reflect.KDeclarationContainer

/**
 * Exposes the Java class behind this container through jClass().
 */
interface ClassBasedDeclarationContainer : KDeclarationContainer {
    /**
     * Returns a Java [Class] instance which corresponds to this declaration container.
     */
    fun jClass(): Class<*>
}
