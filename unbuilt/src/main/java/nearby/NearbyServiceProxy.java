/*
 * Sending side of the exposure notification service interface. Each method writes its single
 * request parcelable into a parcel from obtainParcel and sends it under a fixed transaction code.
 * The codes in use are 1, 2, 3, 4, 5, 13, 14, 17 and 19. They must match the receiver's numbering,
 * since swapping two would hand a request to the wrong handler.
 */
package nearby;

import android.os.IBinder;
import android.os.Parcel;

public final class NearbyServiceProxy extends ProxyBase implements NearbyService {
	public NearbyServiceProxy(IBinder binder) {
		// The descriptor written with each call; the receiving side checks it against its own.
		super(binder, "com.google.android.gms.nearby.exposurenotification.internal.INearbyExposureNotificationService");
	}

	@Override
	public final void registerCallback(CallbackHolder holder) {
		Parcel data = obtainParcel();
		ParcelHelper.writeParcelable(data, holder);
		// Code 2 carries the CallbackHolder, which holds the callback's binder as field 1.
		transact(2, data);
	}

	@Override
	public final void startScan(ScanRequest request) {
		Parcel data = obtainParcel();
		ParcelHelper.writeParcelable(data, request);
		transact(5, data);
	}

	@Override
	public final void startExposure(CallbackParcel request) {
		Parcel data = obtainParcel();
		ParcelHelper.writeParcelable(data, request);
		transact(1, data);
	}

	@Override
	public final void reportExposure(ReportRequest request) {
		Parcel data = obtainParcel();
		ParcelHelper.writeParcelable(data, request);
		transact(19, data);
	}

	@Override
	public final void requestWindowList(WindowListRequest request) {
		Parcel data = obtainParcel();
		ParcelHelper.writeParcelable(data, request);
		transact(13, data);
	}

	@Override
	public final void requestLong(LongResult result) {
		Parcel data = obtainParcel();
		ParcelHelper.writeParcelable(data, result);
		transact(14, data);
	}

	@Override
	public final void startRequest(StartRequest request) {
		Parcel data = obtainParcel();
		ParcelHelper.writeParcelable(data, request);
		transact(17, data);
	}

	@Override
	public final void requestEndpoint(EndpointRequest request) {
		Parcel data = obtainParcel();
		ParcelHelper.writeParcelable(data, request);
		transact(4, data);
	}

	@Override
	public final void requestBoolean(BooleanResultParcel result) {
		Parcel data = obtainParcel();
		ParcelHelper.writeParcelable(data, result);
		transact(3, data);
	}
}
