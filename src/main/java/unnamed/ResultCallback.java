/*
 * Reports progress counts and a final result as a code plus payload.
 */
package unnamed;

public interface ResultCallback {

    void onProgress(int current, int total);

    void onResult(int code, Object obj);

}
