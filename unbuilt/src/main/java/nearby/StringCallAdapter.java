/*
 * Runs one remote call. accept wraps the service context and result holder in a
 * ServiceNameCallback, sets it with the stored name on a request and sends the request to the
 * client's service.
 */
package nearby;

import api.RemoteCall;
import common.ClientBase;
import tasks.ResultHolder;

public final class StringCallAdapter implements RemoteCall {
    public final String name;
    public final ServiceContext context;

    @Override
    public final void accept(Object client, Object result) {
        ServiceContext serviceContext = this.context;
        String str = this.name;
        // The casts fail with ClassCastException unless the client is a ServiceClient and the
        // result is a ResultHolder.
        ClientBase serviceClient = (ServiceClient) client;
        ResultHolder ResultHolder = (ResultHolder) result;
        ServiceNameCallback ServiceNameCallback = new ServiceNameCallback(serviceContext, ResultHolder);
        NearbyService nearbyService = (NearbyService) serviceClient.getService();
        CallbackRequestBuilder CallbackRequestBuilder = new CallbackRequestBuilder();
        CallbackRequestBuilder.setListener(ServiceNameCallback);
        CallbackRequestBuilder.setName(str);
        nearbyService.sendRequest(CallbackRequestBuilder.build());
    }

    public StringCallAdapter(ServiceContext context, String str) {
        this.context = context;
        this.name = str;
    }
}
