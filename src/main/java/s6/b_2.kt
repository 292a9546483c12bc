package s6

import w6.c_2

/**
 * Exposes the Java class behind this container through a().
 */
interface b_2 : c_2 {
    /**
     * Returns a Java [Class] instance which corresponds to this declaration container.
     */
    fun a(): Class<*>
}
