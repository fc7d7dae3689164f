package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

// a new game is played hand after hand to the showdown, with fast play switched on
public class GamePlayTest {
	@Test
	public void handsArePlayedToAWinnerWithTheChipsKept() throws Exception {
		Midlet.start("8977");
		Midlet.toMenu(0);
		Midlet.key(Midlet.FIRE);
		Midlet.untilWelcome();
		Midlet.key(Midlet.FIRE);
		Midlet.key(Midlet.LEFT_SOFT);
		assertTrue(Midlet.game().bSkipOn);
		int hands = 0;
		int counted = 0;
		// Gives up after two minutes; the assertion below then fails.
		long end = System.currentTimeMillis() + 120000;
		while (hands < 2 && System.currentTimeMillis() < end) {
			int mode = Midlet.game().mode;
			// A statistics screen lasts several frames, so each round is counted once, by its
			// number.
			if (mode == ScreenGame.MODE_STATISTICS && counted != Game.iRoundNr) {
				int winners = 0, chips = 0;
				for (int i = 0; i < 5; i++) {
					winners += Game.players[i].bWin ? 1 : 0;
					chips += Game.players[i].iChips;
					assertEquals(0, Game.players[i].iChips % 10);
				}
				assertTrue(winners > 0);
				// Five players at level 0 with 1000 each: 5000 chips in total, whatever the hands.
				assertEquals(5000, chips);
				hands++;
				counted = Game.iRoundNr;
			}
			// check or call, and go on after the showdown
			if (mode == ScreenGame.MODE_PLAYER_MOVE || mode == ScreenGame.MODE_ROUND_OVER || mode == ScreenGame.MODE_STATISTICS
					|| mode == ScreenGame.MODE_FINAL_SCORE)
				Midlet.key(Midlet.FIRE);
			Midlet.pause(100);
		}
		assertEquals(2, hands);
	}
}
