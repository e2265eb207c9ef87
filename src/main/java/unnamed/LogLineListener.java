/*
 * Receives text from a reader, one call per line of output or status message.
 */
package unnamed;

public interface LogLineListener {
    void onLogLine(String line);
}
