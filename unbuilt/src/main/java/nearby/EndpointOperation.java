/*
 * Operation whose constructor ignores all its arguments and passes a null callback upward.
 */
package nearby;

import connection.PayloadInfo;

public final class EndpointOperation extends AbstractOperation<Object> {
	public EndpointOperation(ConnectionManager connectionManager, String endpointId, PayloadInfo payloadInfo) {
		super(null);
	}
}
