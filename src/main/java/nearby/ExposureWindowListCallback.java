/*
 * Binder interface that hands a Status and a list of exposure windows to a listener.
 */
package nearby;

import android.os.IInterface;

import com.google.android.gms.common.api.Status;

import com.google.android.gms.nearby.exposurenotification.ExposureWindow;

import java.util.List;

public interface ExposureWindowListCallback extends IInterface {
	public void onWindowListResult(Status status, List<ExposureWindow> list);
}
