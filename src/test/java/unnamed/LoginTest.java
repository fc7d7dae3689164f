/*
 * One fresh MIDlet runs against the server on port 8977, which keeps every registered e-mail and
 * its password for as long as it runs. So the order counts: a new e-mail first registers from the
 * join notice, then openJoinItem reaches the login form again for a right and a wrong password.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Alert;

import org.junit.Test;

// login and registration from the join notice and from the join item of a carousel
public class LoginTest {
	/**
	 * Opens Top scores, steps right through the carousel to the item of type 1, opens it with the
	 * left soft key and waits for the login form's state.
	 */
	static void openJoinItem() {
		// Top scores: the contest carousel holds the join item
		MainCanvas.scrMenu.iSelectedItem = 2;
		Midlet.key(Midlet.FIRE);
		Midlet.waitTqp("4/23");
		// At most five steps; if no item of type 1 turns up, the next waitTqp fails on its
		// timeout.
		for (int i = 0; i < 5 && (Integer) Midlet.field(Midlet.field(Midlet.field(MainCanvas.tequila, "renderer"), "item"), "type") != 1; i++)
			Midlet.key(Midlet.RIGHT);
		Midlet.key(Midlet.LEFT_SOFT);
		Midlet.waitTqp("2/34");
	}

	@Test
	public void aNewEMailRegistersAKnownOneLogsInAndAWrongPasswordIsRefused() throws Exception {
		Midlet.start("8977");
		Midlet.toJoinNotice(0);
		Midlet.key(Midlet.LEFT_SOFT);
		Midlet.waitTqp("2/34");

		// An invalid address is refused with an Alert; dismissing it brings the form back.
		Midlet.login("not an address", "secret");
		assertTrue(Midlet.lcdui() instanceof Alert);
		Midlet.display().commandAction(Alert.DISMISS_COMMAND, (Alert) Midlet.lcdui());
		Midlet.waitUntil("form again", () -> Midlet.lcdui() instanceof javax.microedition.lcdui.Form, 10000);
		// Unknown to the server, so this e-mail registers and the thank-you screen follows.
		Midlet.login("ann@example.com", "secret");
		Midlet.waitTqp("2/32");
		Midlet.key(Midlet.RIGHT_SOFT);
		Midlet.waitTqp("2/36");
		assertEquals("Thank you for registering with Tequila Planet!", Midlet.tqpText());
		Midlet.key(Midlet.LEFT_SOFT);
		Midlet.waitTqp("2/23");
		Midlet.key(Midlet.RIGHT_SOFT);
		Midlet.waitTqp("1/20");
		Midlet.waitUntil("sound set-up", () -> ScreenSplash.mode == ScreenSplash.MODE_SOUNDS_SETUP, 5000);
		Midlet.key(Midlet.RIGHT_SOFT);
		Midlet.untilMenu();

		openJoinItem();
		// Same e-mail and password again: a welcome-back message instead of a registration.
		Midlet.login("ann@example.com", "secret");
		Midlet.waitTqp("2/37");
		assertTrue(Midlet.tqpText().startsWith("Welcome back"));
		Midlet.key(Midlet.LEFT_SOFT);
		Midlet.waitTqp("2/23");
		Midlet.key(Midlet.RIGHT_SOFT);
		Midlet.waitTqp("1/20");
		Midlet.key(Midlet.LEFT_SOFT);

		openJoinItem();
		// A known e-mail with another password makes the server answer an error, and the left soft
		// key returns to the form.
		Midlet.login("ann@example.com", "wrong");
		Midlet.waitTqp("2/33");
		assertEquals("Login failed: wrong e-mail address or password.", Midlet.tqpText());
		Midlet.key(Midlet.LEFT_SOFT);
		Midlet.waitTqp("2/34");
		assertTrue(Midlet.lcdui() instanceof javax.microedition.lcdui.Form);
	}
}
