/*
 * Single-method callback telling a listener that some work has finished.
 */
package unnamed;

public interface Callback {
    void onFinish();
}
