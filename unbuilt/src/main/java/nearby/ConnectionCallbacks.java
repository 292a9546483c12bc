/*
 * Callback interface for connection events; each method takes one parcelable that
 * ConnectionCallbackStub reads.
 */
package nearby;

import android.os.IInterface;

public interface ConnectionCallbacks extends IInterface {
    void onConnectionRequest(ConnectionRequest request);

    void onDisconnect(DisconnectRequest request);

    void onPayloadCallback(PayloadCallbackParcel parcel);

    void onToken(TokenParcelable token);
}
