/*
 * Started without the argument the other tests pass, the sync can't reach the server. The test
 * follows the screens from the join notice through the error message back to the game.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

// the server can't be reached
public class CommunicationErrorTest {
	@Test
	public void theSyncEndsInACommunicationErrorAndTheGameGoesOn() throws Exception {
		Midlet.start((String[]) null);
		Midlet.toJoinNotice(0);
		Midlet.key(Midlet.RIGHT_SOFT);
		Midlet.waitTqp("2/32");
		Midlet.key(Midlet.RIGHT_SOFT);
		Midlet.waitTqp("2/33");
		assertEquals("Communication error (14)", Midlet.tqpText());
		Midlet.key(Midlet.LEFT_SOFT);
		Midlet.waitTqp("1/20");
		assertFalse(XX.game.bTequilaActive);
	}
}
