package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

// flow 7 (job 21): the server reports another version: the download is offered and opened
public class NewVersionTest {
	@Test
	public void aNewVersionIsOfferedForDownload() throws Exception {
		Midlet.start("8977", "--version", "2.0");
		Midlet.toJoinNotice(0);
		Midlet.key(Midlet.RIGHT_SOFT);
		Midlet.waitTqp("2/32");
		Midlet.key(Midlet.RIGHT_SOFT);
		Midlet.waitTqp("2/38");
		assertEquals("A new version of the game is available. Download it now?", Midlet.tqpText());
		Midlet.key(Midlet.LEFT_SOFT);
		Midlet.waitTqp("2/39");
		assertFalse(XX.game.bTequilaActive);
	}
}
