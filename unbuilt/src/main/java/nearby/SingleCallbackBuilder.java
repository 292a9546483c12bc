/*
 * Fluent builder that sets the callback on one CallbackHolder; build returns that same instance.
 */
package nearby;

import callback.ExposureCallback;

public final class SingleCallbackBuilder {
	public final CallbackHolder result = new CallbackHolder();

	public final CallbackHolder build() {
		return result;
	}

	public final SingleCallbackBuilder setCallback(ExposureCallback callback) {
		result.callback = callback;
		return this;
	}

}
