/*
 * Builds a form-encoded body from two parameter tables, then runs the request on a new thread and
 * calls the listener once: status 1 with the body bytes when the server answers 200, otherwise 2
 * with null. The listener and headers must be set before send, because run reads them on the other
 * thread. Method 1 means POST; any other value means GET, and then the body is built but never
 * written.
 */
package unnamed;

import java.io.OutputStream;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;

// a form-encoded POST (method 1) on its own thread; the listener gets the answer's bytes
public class HttpRequest implements Runnable
{
	private String url;
	private int method;
	private RequestListener listener;
	/**
	 * Applied to the connection in run() in the table's enumeration order.
	 */
	private Hashtable headers = new Hashtable();
	private String body;

	public HttpRequest(String url, int method)
	{
		this.url = url;
		this.method = method;
	}

	public void setListener(RequestListener listener)
	{
		this.listener = listener;
	}

	public void setHeader(String name, String value)
	{
		headers.put(name, value);
	}

	public void send(Hashtable plain, Hashtable encrypted)
	{
		StringBuffer buffer = new StringBuffer();
		appendParams(buffer, plain);
		// Both tables are encoded the same way into one body, the plain table first.
		appendParams(buffer, encrypted);
		body = buffer.toString();
		new Thread(this).start();
	}

	private static void appendParams(StringBuffer buffer, Hashtable params)
	{
		Enumeration keys = params.keys();
		while (keys.hasMoreElements())
		{
			String key = keys.nextElement().toString();
			// The '&' is left out only before the first pair of the whole body, which spans both
			// tables.
			if (buffer.length() > 0)
				buffer.append('&');
			buffer.append(urlEncode(key)).append('=').append(urlEncode(params.get(key).toString()));
		}
	}

	static String urlEncode(String text)
	{
		StringBuffer result = new StringBuffer();
		try
		{
			byte[] bytes = text.getBytes("UTF-8");
			for (int i = 0; i < bytes.length; i++)
			{
				// Masking maps signed bytes to 0..255; toHexString(0x100 | c) always has three
				// digits, so dropping the first digit leaves a padded pair, for example 10 → "10a"
				// → "0A".
				int c = bytes[i] & 0xff;
				// Letters, digits, '-', '_' and '.' pass unchanged; every other UTF-8 byte becomes
				// %XX, so a space is %20 and 'é' is %C3%A9.
				if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9') || c == '-' || c == '_' || c == '.')
					result.append((char) c);
				else
					result.append('%').append(Integer.toHexString(0x100 | c).substring(1).toUpperCase());
			}
		}
		catch (Exception e)
		{
		}
		// If getBytes fails, the result stays empty.
		return result.toString();
	}

	public void run()
	{
		HttpConnection connection = null;
		byte[] answer = null;
		try
		{
			connection = (HttpConnection) Connector.open(url);
			connection.setRequestMethod(method == 1 ? HttpConnection.POST : HttpConnection.GET);
			Enumeration names = headers.keys();
			while (names.hasMoreElements())
			{
				String name = (String) names.nextElement();
				connection.setRequestProperty(name, (String) headers.get(name));
			}
			if (method == 1)
			{
				OutputStream out = connection.openOutputStream();
				out.write(body.getBytes("UTF-8"));
				out.close();
			}
			// Any other status, or an exception, leaves answer null, and the listener sees that as
			// status 2.
			if (connection.getResponseCode() == HttpConnection.HTTP_OK)
				answer = Tools.readAll(connection.openInputStream());
		}
		catch (Exception e)
		{
			System.out.println("HttpRequest " + url + ": " + e);
		}
		// Closing is attempted in every case, and the listener is called even after a failure, so
		// each send gives exactly one callback.
		try
		{
			if (connection != null)
				connection.close();
		}
		catch (Exception e)
		{
		}
		// Runs on the request thread, not on the thread that called send.
		listener.onResponse(answer == null ? 2 : 1, answer);
	}
}
