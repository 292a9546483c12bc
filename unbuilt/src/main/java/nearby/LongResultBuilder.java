/*
 * Sets the callback on one LongResult and returns that same instance from every build call.
 */
package nearby;

public final class LongResultBuilder {
    public final LongResult result = new LongResult((LongSyntheticTag) null);

    public final LongResultBuilder setCallback(LongCallback callback) {
        LongResult.setCallback(this.result, callback);
        return this;
    }

    public final LongResult build() {
        return this.result;
    }
}
