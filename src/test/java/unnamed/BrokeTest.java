package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

// broke, the player quits and starts over: score and saved game are gone
public class BrokeTest {
	@Test
	public void quittingWhenBrokeResetsTheScoreAndTheSavedGame() throws Exception {
		Midlet.start("8977");
		Midlet.toMenu(0);
		// A non-zero score, so that the reset to 0 shows.
		GameHandling.iScore = 40;
		Midlet.gameOver(false);
		// buy chips, send score, quit
		Midlet.key(Midlet.UP);
		Midlet.key(Midlet.FIRE);
		assertEquals(ScreenGame.MODE_REALLY_QUIT_GAME, Midlet.game().mode);
		// The left soft key in the quit question returns to the game over screen; the real quit
		// comes after it.
		Midlet.key(Midlet.LEFT_SOFT);
		assertEquals(ScreenGame.MODE_GAME_OVER, Midlet.game().mode);
		Midlet.key(Midlet.FIRE);
		Midlet.key(Midlet.RIGHT_SOFT);
		Midlet.untilMenu();
		assertEquals(0, GameHandling.iScore);
		assertFalse(state.canLoad());
		assertFalse(state.canLoadTable());
	}
}
