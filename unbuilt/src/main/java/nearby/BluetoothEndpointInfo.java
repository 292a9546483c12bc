/*
 * Parcelable description of a Bluetooth endpoint: a name, an endpoint id, a service id, the device
 * and a raw byte array. writeToParcel lays out the five values as field numbers 1 to 5 between
 * beginHeader and endHeader, and BluetoothEndpointCreator rebuilds the object from them. Equality
 * and hash cover every field.
 */
package nearby;

import android.bluetooth.BluetoothDevice;
import android.os.Parcel;
import android.os.Parcelable;

import app.util.parcel.AbstractSafeParcelable;
import app.util.parcel.ParcelWriter;

import common.ObjectHelper;

import java.util.Arrays;

public final class BluetoothEndpointInfo extends AbstractSafeParcelable {
	public String name;
	public String endpointId;
	public String serviceId;
	public BluetoothDevice device;
	public byte[] data;

	public static final Parcelable.Creator<BluetoothEndpointInfo> CREATOR = new BluetoothEndpointCreator();

	public final boolean equals(Object obj) {
		if (this == obj) {
			return true;
		} else if (!(obj instanceof BluetoothEndpointInfo)) {
			return false;
		} else {
			BluetoothEndpointInfo endpointInfo = (BluetoothEndpointInfo) obj;

			// Arrays.equals compares the data bytes by content, so two distinct arrays holding the
			// same bytes count as equal.
			return ObjectHelper.equal(name, endpointInfo.name) && ObjectHelper.equal(endpointId, endpointInfo.endpointId) && ObjectHelper.equal(serviceId, endpointInfo.serviceId) && ObjectHelper.equal(device, endpointInfo.device) && Arrays.equals(data, endpointInfo.data);
		}
	}

	public final int hashCode() {
		// Hashes the array by content to stay consistent with the Arrays.equals check in equals.
		return ObjectHelper.hash(name, endpointId, serviceId, device, Arrays.hashCode(data));
	}

	@Override
	public final void writeToParcel(Parcel parcel, int flags) {
		// The value returned here must be passed to endHeader after the last field is written.
		int start = ParcelWriter.beginHeader(parcel);
		// The reading side matches on these field numbers, so renumbering a field breaks decoding.
		ParcelWriter.writeString(parcel, 1, name, false);
		ParcelWriter.writeString(parcel, 2, endpointId, false);
		ParcelWriter.writeString(parcel, 3, serviceId, false);
		ParcelWriter.writeParcelable(parcel, 4, device, flags, false);
		ParcelWriter.writeByteArray(parcel, 5, data, false);
		ParcelWriter.endHeader(parcel, start);
	}

	/**
	 * Leaves every field null.
	 */
	public BluetoothEndpointInfo() {
	}

	public BluetoothEndpointInfo(String name, String endpointId, String serviceId, BluetoothDevice device, byte[] data) {
		this.name = name;
		this.endpointId = endpointId;
		this.serviceId = serviceId;
		this.device = device;
		this.data = data;
	}

	public final String getName() {
		return name;
	}

	public final BluetoothDevice getDevice() {
		return device;
	}

}
