/*
 * Empty generic class with one type parameter and no members.
 */
package nearby;

public class ElementHolder<E> {
}
