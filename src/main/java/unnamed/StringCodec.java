/*
 * Converts strings to and from a compact text form. encode gzips the bytes and then Base64-encodes
 * them; decode reverses both steps and reads the result as UTF-8.
 */
package unnamed;

import java.io.UnsupportedEncodingException;

public class StringCodec
{
	public static String decode( String data )
	{
		String s = null;
		try
		{
			byte[] b = org.apache.commons.codec.binary.Base64.decodeBase64(data.getBytes("UTF-8"));
            b = GzipUtil.decompress(b);
            // When decompression yields null, decode returns null instead of a string.
            if( b != null )
            {
            	s = new String(b, "UTF-8");
            }
		}
		catch( UnsupportedEncodingException e )
		{
			e.printStackTrace();
	        s = null;
		}
		return s;
	}
	
    public static String encode(String s)
    {
        String s1 = "";
        // Null or empty input returns an empty string and is not encoded.
        if(s == null || "".equals(s))
            return s1;
        try
        {
            // getBytes uses the platform default charset, while decode assumes UTF-8; on Android
            // the default is UTF-8, so the two match.
            byte b[] = org.apache.commons.codec.binary.Base64.encodeBase64(GzipUtil.compress(s.getBytes()));
            if(b != null)
                s1 = new String(b);
        }
        catch(Exception exception)
        {
            // On any exception the trace is printed and the empty string is returned.
            exception.printStackTrace();
        }
        return s1;
    }
}
