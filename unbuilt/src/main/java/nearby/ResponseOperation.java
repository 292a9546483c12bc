/*
 * Constructor ignores the manager and the update and passes a null callback.
 */
package nearby;

public final class ResponseOperation extends AbstractOperation<Object> {
	public ResponseOperation(ConnectionManager manager, PayloadTransferUpdate update) {
		super(null);
	}
}
