package nearby;

import common.ObjectHelper;

/**
 * Used as a map key in ConnectionManager; both fields are final, so a stored key's hash never
 * changes.
 */
public final class PayloadKey {
	public final String endpointId;
	public final long payloadId;

	public final boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof PayloadKey)) {
			return false;
		}
		PayloadKey p = (PayloadKey) obj;
		// payloadId is boxed to Long for the comparison.
		return ObjectHelper.equal(endpointId, p.endpointId) && ObjectHelper.equal(payloadId, p.payloadId);
	}

	public final int hashCode() {
		return ObjectHelper.hash(endpointId, payloadId);
	}

	public PayloadKey(String endpointId, long payloadId) {
		this.endpointId = endpointId;
		this.payloadId = payloadId;
	}

	public final String getEndpointId() {
		return endpointId;
	}

}
