/*
 * Decodes incoming binder calls for ConnectionCallbacks2. Each method code selects the parcelable
 * creator that reads the argument and the callback method it is passed to.
 */
package nearby;

import android.os.Parcel;

public abstract class ConnectionCallbacks2Stub extends ServiceStub implements ConnectionCallbacks2 {
    @Override
    public final boolean handleTransaction(int method, Parcel data, Parcel replyData, int flags) {
        // Codes 2 to 5 return true once their argument has been read; any other code returns false
        // with the data left untouched.
        switch (method) {
            case 2:
                onBluetoothEndpoint(ParcelHelper.readParcelable(data, BluetoothEndpointInfo.CREATOR));
                break;
            case 3:
                onDiscovery(ParcelHelper.readParcelable(data, DiscoveryInfo.CREATOR));
                break;
            case 4:
                // The result is read but not handed on.
                ParcelHelper.readParcelable(data, CodeResult.CREATOR);
                break;
            case 5:
                onEndpointInfo(ParcelHelper.readParcelable(data, EndpointInfo.CREATOR));
                break;
            default:
                return false;
        }
        return true;
    }

    protected ConnectionCallbacks2Stub() {
        super(null);
    }
}
