/*
 * Runs one remote call. accept wraps the service context and result holder in a
 * ServiceResultCallback, puts it in a request and executes that request on the client's service.
 */
package nearby;

import api.RemoteCall;
import common.ClientBase;
import tasks.ResultHolder;

public final class ServiceCallAdapter implements RemoteCall {
    public final ServiceContext context;

    @Override
    public final void accept(Object client, Object result) {
        ServiceContext serviceContext = this.context;
        // The casts fail with ClassCastException unless the client is a ServiceClient and the
        // result is a ResultHolder.
        ClientBase serviceClient = (ServiceClient) client;
        ResultHolder ResultHolder = (ResultHolder) result;
        ServiceResultCallback ServiceResultCallback = new ServiceResultCallback(serviceContext,
                ResultHolder);
        NearbyService nearbyService = (NearbyService) serviceClient.getService();
        ServiceRequestBuilder ServiceRequestBuilder = new ServiceRequestBuilder();
        ServiceRequestBuilder.setCallback(ServiceResultCallback);
        nearbyService.execute(ServiceRequestBuilder.build());
    }

    public ServiceCallAdapter(ServiceContext context) {
        this.context = context;
    }
}
