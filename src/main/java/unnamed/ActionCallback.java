/*
 * Callback interface with one hook for when an action starts and one for when it finishes.
 */
package unnamed;

public interface ActionCallback {
    void onStart();
    void onFinish();
}
