/*
 * Runs one remote call against the nearby service. accept receives a client and a result holder,
 * builds a listener request from the stored filter, listener and package name, and starts it as an
 * operation on the client's service.
 */
package nearby;

import api.RemoteCall;
import common.ClientBase;
import events.EventListener;
import events.FilterSpec;
import tasks.ResultHolder;

public final class ListenerCallAdapter implements RemoteCall {
    public final ServiceContext service;
    public final FilterSpec filter;
    public final EventListener listener;
    public final String packageName;

    @Override
    public final void accept(Object client, Object result) {
        ServiceContext serviceContext = this.service;
        FilterSpec FilterSpec = this.filter;
        EventListener event = this.listener;
        String packageName = this.packageName;
        // Both arguments are cast, so a client that is not a ServiceClient or a result that is not
        // a ResultHolder throws ClassCastException.
        ClientBase serviceClient = (ServiceClient) client;
        ResultHolder ResultHolder = (ResultHolder) result;
        NearbyService nearbyService = (NearbyService) serviceClient.getService();
        ListenerRequestBuilder ListenerRequestBuilder = new ListenerRequestBuilder();
        ListenerRequestBuilder.setFilter(FilterSpec);
        // The stored event listener is wrapped with the service context as the request's callback,
        // while the result holder is wrapped separately as its listener.
        ListenerRequestBuilder.setCallback(new ServiceListenerCallback(serviceContext, event));
        ListenerRequestBuilder.setListener(new StatusListener(ResultHolder));
        ListenerRequestBuilder.setPackageName(packageName);
        nearbyService.startOperation(ListenerRequestBuilder.build());
    }

    public ListenerCallAdapter(ServiceContext serviceContext, FilterSpec FilterSpec, EventListener event,
            String packageName) {
        this.service = serviceContext;
        this.filter = FilterSpec;
        this.listener = event;
        this.packageName = packageName;
    }
}
