/*
 * Immutable map key that pairs an endpoint id with a payload id.
 */
package nearby;

import com.google.android.gms.common.internal.Objects;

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
		// Both fields must match, so one payload id seen from two endpoints gives two distinct
		// keys.
		return Objects.equal(endpointId, p.endpointId) && Objects.equal(payloadId, p.payloadId);
	}

	public final int hashCode() {
		// Uses both fields, matching the fields that equals compares.
		return Objects.hashCode(endpointId, payloadId);
	}

	public PayloadKey(String endpointId, long payloadId) {
		this.endpointId = endpointId;
		this.payloadId = payloadId;
	}

	public final String getEndpointId() {
		return endpointId;
	}

}
