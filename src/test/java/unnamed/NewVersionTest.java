/*
 * The server is started with version 2.0, unlike the MIDlet's 1.0.0, so after the join notice
 * Tequila Planet offers the new version. Accepting it opens the update URL through
 * platformRequest, caught by Midlet's listener, and Tequila Planet is no longer active.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

// the server reports another version: the download is offered and opened
public class NewVersionTest {
	@Test
	public void aNewVersionIsOfferedForDownload() throws Exception {
		// Port 8977, then the version the server reports.
		Midlet.start("8977", "--version", "2.0");
		Midlet.toJoinNotice(0);
		Midlet.key(Midlet.RIGHT_SOFT);
		Midlet.waitTqp("2/32");
		Midlet.key(Midlet.RIGHT_SOFT);
		Midlet.waitTqp("2/38");
		assertEquals("A new version of the game is available. Download it now?", Midlet.tqpText());
		Midlet.key(Midlet.LEFT_SOFT);
		Midlet.waitTqp("2/39");
		Midlet.waitUntil("download", () -> !Midlet.platformRequests.isEmpty(), 5000);
		assertEquals("http://localhost:8977/gdc?si=POKER&cf=MicroEmulator&req=update", Midlet.platformRequests.get(0));
		assertFalse(XX.game.bTequilaActive);
	}
}
