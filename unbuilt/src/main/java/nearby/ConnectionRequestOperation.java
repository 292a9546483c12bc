/*
 * Operation type for a connection request; its constructor passes null to the base.
 */
package nearby;

public final class ConnectionRequestOperation extends AbstractOperation<Object> {
    public ConnectionRequestOperation(OperationContext context, ConnectionRequest request) {
        super(null);
    }
}
