/*
 * Binder interface that delivers a Status and a long result.
 */
package nearby;

import android.os.IInterface;

import com.google.android.gms.common.api.Status;

public interface LongCallback extends IInterface {
	void onLongResult(Status status, long value);
}
