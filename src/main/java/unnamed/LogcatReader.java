/*
 * Thread that clears the device log buffer with "logcat -c", waits for that to finish and then
 * runs "logcat". Each output line goes to the listener until the stream ends. The streams are
 * closed and the logcat process is killed in finally, whether the loop ended normally or by an
 * exception.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

public class LogcatReader extends Thread {

	private LogLineListener listener;

	public LogcatReader(LogLineListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {

		String line = null;
		Process logcatProcess = null;
		InputStream inputStream = null;
		DataInputStream dataInputStream = null;

		String[] cmdClearCache = { "logcat", "-c" };

		try {
			Runtime runtime = Runtime.getRuntime();

			// The listener first gets an empty line, then a status line with the exit code of the
			// clear command.
			listener.onLogLine("");
			Process proc = runtime.exec(cmdClearCache);
			// Waiting makes sure the buffer is cleared before reading starts, so old lines are not
			// streamed.
			int waitValue = proc.waitFor();// 等待clear缓存的子进程完成后，再继续向下执行

			listener.onLogLine("waitValue=" + waitValue + "\n Has do Clear logcat cache.");

			logcatProcess = runtime.exec("logcat");

			inputStream = logcatProcess.getInputStream();
			dataInputStream = new DataInputStream(inputStream);

			// readLine blocks until logcat prints again; the loop ends only when the process exits
			// or its stream closes.
			while ((line = dataInputStream.readLine()) != null) {
				if (listener != null) {
					listener.onLogLine(line);
				}
			}
		} catch (InterruptedException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				if (dataInputStream != null) {
					dataInputStream.close();
				}
				if (inputStream != null) {
					inputStream.close();
				}
				if (logcatProcess != null) {
					// Kills the logcat child so it does not outlive this thread.
					logcatProcess.destroy();
				}
			} catch (Exception e2) {
				e2.printStackTrace();
			}
		}
	}
}
