/*
 * Generic base for operations; its constructor takes a callback but stores nothing.
 */
package nearby;

public abstract class AbstractOperation<T> {
	@SuppressWarnings("rawtypes")
	public AbstractOperation(OperationCallback callback) {
	}
}
