/*
 * Binder callback stub that boxes each long result and forwards it, together with its status, to
 * the held result holder through ResultDelivery.
 */
package nearby;

import com.google.android.gms.common.api.Status;

import api.ResultDelivery;
import tasks.ResultHolder;

public final class StatusCallbackAdapter extends LongCallbackStub {
    public final ResultHolder resultHolder;

    @Override
    public final void onLongResult(Status status, long value) {
        ResultDelivery.deliver(status, Long.valueOf(value), this.resultHolder);
    }

    public StatusCallbackAdapter(ServiceContext context, ResultHolder holder) {
        super();
        this.resultHolder = holder;
    }
}
