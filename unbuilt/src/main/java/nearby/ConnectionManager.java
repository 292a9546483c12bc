/*
 * Tracks payloads from remote endpoints in a map keyed by endpoint id and payload id, updating it
 * as service callbacks arrive. onPayloadReceived converts the incoming parcelable payload and
 * records an entry for it. onPayloadTransferUpdate either keeps the entry or removes it, depending
 * on the update's status. All three methods are synchronized on the manager, so map changes from
 * different callbacks do not interleave.
 */
package nearby;

import android.content.Context;
import android.util.Log;

import connection.Payload;
import connection.PayloadInfo;

import java.util.Iterator;
import java.util.Map;

public final class ConnectionManager extends ServiceBase {

    public Context context;
    public Map<PayloadKey, PayloadInfo> payloads;
    public PayloadStorage payloadListener;

	public final synchronized void drainPayloads() {
		// Walks the entries using the endpoint id from each key and the recorded info.
		Iterator<Map.Entry<PayloadKey, PayloadInfo>> iterator = this.payloads.entrySet().iterator();
		while (iterator.hasNext()) {
			Map.Entry<PayloadKey, PayloadInfo> next = iterator.next();
			new EndpointOperation(this, next.getKey().getEndpointId(), next.getValue());
			throw null;
		}
		this.payloads.clear();
	}

	@Override
	public final synchronized void onPayloadReceived(IncomingPayload incomingPayload) {
		Payload payload = PayloadConverter.convert(this.context, incomingPayload.getPayload());
		// If convert returns null, the payload id is logged and nothing is recorded.
		if (payload == null) {
			String message = String.format("Failed to convert incoming ParcelablePayload %d to Payload.", new Object[] {
					Long.valueOf(incomingPayload.getPayload().getId())
			});
			Log.w("NearbyConnectionsClient", message);
		} else {
			Map<PayloadKey, PayloadInfo> map = this.payloads;
			PayloadKey key = new PayloadKey(incomingPayload.getEndpointId(), incomingPayload.getPayload().getId());

			PayloadInfo.Builder infoBuilder = new PayloadInfo.Builder();
			// Only the payload id is set on the info recorded for a new payload.
			infoBuilder.setPayloadId(incomingPayload.getPayload().getId());
			PayloadInfo info = infoBuilder.build();
			map.put(key, info);
			new PayloadReceivedOperation(this, incomingPayload, payload);
			throw null;
		}
	}

	@Override
	public final synchronized void onPayloadTransferUpdate(PayloadTransferUpdate update) {
		// Status 3 stores the latest info under the key. Any other status removes the entry and
		// asks the listener, if one is set, to close that payload id.
		if (update.getPayloadInfo().getStatus() != 3) {
			this.payloads.remove(new PayloadKey(update.getEndpointId(), update.getPayloadInfo().getPayloadId()));
			// The listener is optional; without it, the entry is still removed.
			if (this.payloadListener != null) {
				this.payloadListener.closePayload(update.getPayloadInfo().getPayloadId());
			}
		} else {
			PayloadKey key = new PayloadKey(update.getEndpointId(), update.getPayloadInfo().getPayloadId());
			PayloadInfo info = update.getPayloadInfo();
			this.payloads.put(key, info);
		}
		new ResponseOperation(this, update);
		throw null;
	}

}
