// Stand-in for the phone's Wireless Messaging API (JSR 120): no registry serves it.
// MicroEmulator opens no sms:// connection, so no message is ever sent through it.
package javax.wireless.messaging;

import java.io.IOException;

import javax.microedition.io.Connection;

public interface MessageConnection extends Connection
{
	String TEXT_MESSAGE = "text";

	Message newMessage(String type);

	void send(Message message) throws IOException;
}
