/*
 * Operation type for a token; its constructor passes null to the base.
 */
package nearby;

public final class TokenOperation extends AbstractOperation<Object> {
    public TokenOperation(OperationContext context, TokenParcelable token) {
        super(null);
    }
}
