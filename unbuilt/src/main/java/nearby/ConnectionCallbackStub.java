/*
 * Receives incoming binder calls and turns each into a typed ConnectionCallbacks call. The method
 * code picks both the parcelable creator used to read the argument and the callback it is passed
 * to.
 */
package nearby;

import android.os.Parcel;

public abstract class ConnectionCallbackStub extends ServiceStub implements ConnectionCallbacks {
    @Override
    public final boolean handleTransaction(int method, Parcel data, Parcel replyData, int flags) {
        // Codes 2 to 5 are dispatched and reported as handled with true; any other code returns
        // false without reading data.
        switch (method) {
            case 2:
                onConnectionRequest(ParcelHelper.readParcelable(data, ConnectionRequest.CREATOR));
                break;
            case 3:
                onPayloadCallback(ParcelHelper.readParcelable(data, PayloadCallbackParcel.CREATOR));
                break;
            case 4:
                onToken(ParcelHelper.readParcelable(data, TokenParcelable.CREATOR));
                break;
            case 5:
                onDisconnect(ParcelHelper.readParcelable(data, DisconnectRequest.CREATOR));
                break;
            default:
                return false;
        }
        return true;
    }

    protected ConnectionCallbackStub() {
        super(null);
    }
}
