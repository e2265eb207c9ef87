/*
 * Copies bytes between files and streams in 4096-byte chunks and returns the byte count. It closes
 * both streams when done, and a failure to close is logged instead of thrown.
 */
package unnamed;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class IoUtils {
	/**
	 * The caller's output stream is closed as well, so it cannot be written to after this call.
	 */
	public static long copy(File file,OutputStream outputStream) throws IOException{
		return copyStream(new FileInputStream(file), outputStream);
	}
	
	/**
	 * The caller's input stream is closed too. FileOutputStream opened this way replaces any
	 * existing file content.
	 */
	public static long copy(InputStream inputStream,File file) throws IOException{
		return copyStream(inputStream, new FileOutputStream(file));
	}
	
	/**
	 * Both streams are closed in the finally block even when a read or write throws, and that
	 * IOException still propagates. For example, a 10000-byte input might arrive as 4096, 4096 and
	 * 1808 bytes and return 10000.
	 */
	private static long copyStream(InputStream inputStream,OutputStream outputStream) throws IOException{
		try{
			byte[] buffer = new byte[4096];
			long totalRead = 0;
			while (true){
				int read = inputStream.read(buffer);
				// Only -1 marks the end of the stream; a read of 0 just loops again.
				if (-1 == read) break;
				outputStream.write(buffer, 0, read);
				totalRead+=read;
			}
			outputStream.flush();
			return totalRead;
		}finally{
			closeQuietly(inputStream);
			closeQuietly(outputStream);
		}
	}
	
	public static void closeQuietly(InputStream stream){
		if (stream != null){
			try{
				stream.close();
			}catch(IOException e){
				// The close error is logged at info level under LogConfig.tag and swallowed, so it
				// never replaces the copy's own result or exception.
				Log.i(LogConfig.tag, "Failed to close InputStream", e);
			}
		}
	}
	
	static void closeQuietly(OutputStream stream){
		if (stream != null){
			try{
				stream.close();
			}catch(IOException e){
				Log.i(LogConfig.tag, "Failed to close OutputStream", e);
			}
		}
	}
}
