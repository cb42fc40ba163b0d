/*
 * A single no-argument callback hook; implementers decide what happens when it fires.
 */
package unnamed;

public interface OnFeedbackSentListener {
    void onFeedbackSent();
}
