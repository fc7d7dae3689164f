/*
 * Fetches an image over HTTP and decodes it, giving null on any failure.
 */
package unnamed;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.lcdui.Image;

public class ImageLoader
{
	// the image at the URL, null when it can't be had
	public static Image loadImage(String url)
	{
		HttpConnection connection = null;
		Image image = null;
		try
		{
			connection = (HttpConnection) Connector.open(url);
			byte[] data = Tools.readAll(connection.openInputStream());
			image = Image.createImage(data, 0, data.length);
		}
		catch (Exception e)
		{
			System.out.println("ImageLoader " + url + ": " + e);
		}
		// The connection is closed whether or not loading worked, and an error on close is ignored
		// so a decoded image is still returned.
		try
		{
			if (connection != null)
				connection.close();
		}
		catch (Exception e)
		{
		}
		return image;
	}
}
