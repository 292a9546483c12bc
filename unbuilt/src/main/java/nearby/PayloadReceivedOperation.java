/*
 * Operation made when a payload arrives; its constructor ignores its arguments and passes a null
 * callback.
 */
package nearby;

import connection.Payload;

public final class PayloadReceivedOperation extends AbstractOperation<Object> {
	public PayloadReceivedOperation(ConnectionManager manager, IncomingPayload incomingPayload, Payload payload) {
		super(null);
	}
}
