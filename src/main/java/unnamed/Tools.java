/*
 * Static helpers that share no state: reading resources and streams, AES with zero padding and
 * Base64, splitting and replacing text, sending an SMS on its own thread, whole-day differences
 * and a stable insertion sort.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.Vector;

import javax.microedition.io.Connector;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

import org.bouncycastle.crypto.engines.AESEngine;
import org.bouncycastle.crypto.params.KeyParameter;
import org.bouncycastle.util.encoders.Base64;

public class Tools
{
	// separator of the UI strings in one translation
	public static final char STRING_SEPARATOR = '|';

	// key of /config.cfg and of the stored settings
	private static final String DEFAULT_KEY = "5451502d53444b2d636f6e6669672d31";

	public static byte[] readResource(String name)
	{
		try
		{
			// getResourceAsStream gives null for a missing name, so readAll fails; the trace is
			// printed and the caller gets null.
			return readAll(Tools.class.getResourceAsStream(name));
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return null;
		}
	}

	// every byte of the stream, which is closed
	static byte[] readAll(InputStream in) throws Exception
	{
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024];
		int n;
		try
		{
			// read returns -1 at the end of the stream, which ends the loop, and the stream is
			// closed even when reading throws.
			while ((n = in.read(buffer)) > 0)
				out.write(buffer, 0, n);
		}
		finally
		{
			in.close();
		}
		return out.toByteArray();
	}

	public static byte[] defaultKey()
	{
		return makeKey(DEFAULT_KEY);
	}

	// 32 hex digits to a 16-byte key
	public static byte[] makeKey(String hex)
	{
		byte[] key = new byte[16];
		for (int i = 0; i < key.length; i++)
			key[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
		return key;
	}

	// AES, blocks padded with zero bytes
	public static byte[] encrypt(byte[] data, byte[] key)
	{
		// Rounds up to whole 16-byte blocks: 20 bytes become 32 with 12 trailing zeros, 16 stay
		// 16, and empty input gives an empty result.
		byte[] padded = new byte[(data.length + 15) / 16 * 16];
		System.arraycopy(data, 0, padded, 0, data.length);
		return process(true, padded, key);
	}

	// AES; the zero bytes of the padding are stripped
	public static byte[] decrypt(byte[] data, byte[] key)
	{
		byte[] plain = process(false, data, key);
		int length = plain.length;
		// Every trailing zero byte is cut, padding or not, so only data that doesn't end in a zero
		// byte comes back exactly.
		while (length > 0 && plain[length - 1] == 0)
			length--;
		byte[] result = new byte[length];
		System.arraycopy(plain, 0, result, 0, length);
		return result;
	}

	private static byte[] process(boolean encrypt, byte[] data, byte[] key)
	{
		AESEngine engine = new AESEngine();
		engine.init(encrypt, new KeyParameter(key));
		byte[] out = new byte[data.length];
		// Each full 16-byte block is processed on its own with the same key; a trailing partial
		// block stays zero in the output.
		for (int i = 0; i + 16 <= data.length; i += 16)
			engine.processBlock(data, i, out, i);
		return out;
	}

	public static String encode(byte[] data)
	{
		return new String(Base64.encode(data));
	}

	public static byte[] decode(byte[] data)
	{
		return Base64.decode(data);
	}

	public static String encodeText(String text)
	{
		try
		{
			return encode(text.getBytes("UTF-8"));
		}
		catch (Exception e)
		{
			return null;
		}
	}

	// the nick in a form that is safe in a request parameter
	public static String encodeNick(String nick)
	{
		return encodeText(nick);
	}

	public static String[] splitStrings(String text)
	{
		Vector parts = new Vector();
		int start = 0;
		int end;
		// Every separator ends a part, so "a||b" gives "a", "" and "b", and an empty text gives
		// one empty part.
		while ((end = text.indexOf(STRING_SEPARATOR, start)) >= 0)
		{
			parts.addElement(text.substring(start, end));
			start = end + 1;
		}
		parts.addElement(text.substring(start));
		String[] result = new String[parts.size()];
		parts.copyInto(result);
		return result;
	}

	public static String replace(String text, String from, String to)
	{
		StringBuffer result = new StringBuffer();
		int start = 0;
		int index;
		// Matches are replaced left to right without overlap, so replace("a-b-c", "-", "+") gives
		// "a+b+c".
		while ((index = text.indexOf(from, start)) >= 0)
		{
			result.append(text.substring(start, index)).append(to);
			start = index + from.length();
		}
		return result.append(text.substring(start)).toString();
	}

	// sends an SMS on its own thread; the listener hears 1 (sent) or 2 (not sent)
	public static void sendMessage(final String text, final String number, final PaymentStatusListener listener)
	{
		new Thread()
		{
			public void run()
			{
				// The result stays 2 unless opening, sending and closing all succeed. The listener
				// is called on the new thread, not the caller's.
				int result = 2;
				try
				{
					MessageConnection connection = (MessageConnection) Connector.open("sms://" + number);
					try
					{
						TextMessage message = (TextMessage) connection.newMessage(MessageConnection.TEXT_MESSAGE);
						message.setPayloadText(text);
						connection.send(message);
					}
					finally
					{
						connection.close();
					}
					result = 1;
				}
				catch (Throwable e)
				{
					System.out.println("sendMessage: " + e);
				}
				listener.onEvent(result);
			}
		}.start();
	}

	public static int daysBetween(long from, long to)
	{
		// Whole days, truncated toward zero: 36 hours give 1, and minus 36 hours give -1.
		return (int) ((to - from) / (24L * 60 * 60 * 1000));
	}

	// orders the array so that compare(a[i - 1], a[i]) >= 0 for every i
	public static void sort(Object[] array, ObjectComparator comparator)
	{
		for (int i = 1; i < array.length; i++)
		{
			Object item = array[i];
			int j = i;
			// Only a previous element that compares strictly smaller is moved, so equal items keep
			// their order.
			while (j > 0 && comparator.compare(array[j - 1], item) < 0)
			{
				array[j] = array[j - 1];
				j--;
			}
			array[j] = item;
		}
	}
}
