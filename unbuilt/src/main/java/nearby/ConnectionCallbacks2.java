/*
 * Callback interface for endpoint and discovery events, dispatched by ConnectionCallbacks2Stub
 * from binder transactions.
 */
package nearby;

import android.os.IInterface;

public interface ConnectionCallbacks2 extends IInterface {
    void onBluetoothEndpoint(BluetoothEndpointInfo bluetooth);

    void onDiscovery(DiscoveryInfo info);

    void onEndpointInfo(EndpointInfo info);
}
