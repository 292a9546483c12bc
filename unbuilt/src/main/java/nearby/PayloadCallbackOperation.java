package nearby;

import com.google.android.gms.common.api.Status;

public final class PayloadCallbackOperation extends AbstractOperation<Object> {
    public PayloadCallbackOperation(OperationContext context, PayloadCallbackParcel payload, Status status) {
        super(null);
    }
}
