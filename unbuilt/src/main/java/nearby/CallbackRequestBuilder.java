/*
 * Fluent builder that fills one WindowListRequest in place. build returns that same instance, so
 * setter calls made afterwards still change it.
 */
package nearby;

public final class CallbackRequestBuilder {
	public final WindowListRequest request = new WindowListRequest();

	public final WindowListRequest build() {
		return request;
	}

	public final CallbackRequestBuilder setListener(ExposureWindowListCallback listener) {
		request.listener = listener;
		return this;
	}

	public final CallbackRequestBuilder setName(String name) {
		request.name = name;
		return this;
	}
}
