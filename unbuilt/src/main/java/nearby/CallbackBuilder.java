/*
 * Sets the callback on one BooleanResultParcel and returns that same instance from build, so
 * repeated builds share it.
 */
package nearby;

public final class CallbackBuilder {
    public final BooleanResultParcel result = new BooleanResultParcel((BooleanSyntheticTag) null);

    public final CallbackBuilder setCallback(BooleanCallback callback) {
        BooleanResultParcel.setCallback(this.result, callback);
        return this;
    }

    public final BooleanResultParcel build() {
        return result;
    }
}
