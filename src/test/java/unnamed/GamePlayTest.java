package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

// jobs 5 and 6: a new game played through several hands to showdowns, with fast play on
public class GamePlayTest {
	@Test
	public void handsArePlayedToAWinner() throws Exception {
		Midlet.start("8977");
		Midlet.toMenu(0);
		Midlet.key(Midlet.FIRE);
		Midlet.waitUntil("welcome", () -> MainCanvas.scrGame != null && MainCanvas.scrGame.mode == ScreenGame.MODE_WELCOME, 10000);
		Midlet.key(Midlet.FIRE);
		Midlet.key(Midlet.LEFT_SOFT);
		long end = System.currentTimeMillis() + 90000;
		int lastRound = Game.iRoundNr;
		int showdowns = 0;
		while (System.currentTimeMillis() < end && showdowns < 3) {
			int mode = MainCanvas.scrGame.mode;
			if (mode == ScreenGame.MODE_ROUND_OVER || mode == ScreenGame.MODE_STATISTICS) {
				int total = 0;
				for (int i = 0; i < 5; i++)
					total += Game.players[i].iChips;
				System.err.println("round " + Game.iRoundNr + " over, chips " + total + " pot " + Game.iPot);
			}
			if (mode == ScreenGame.MODE_PLAYER_MOVE || mode == ScreenGame.MODE_ROUND_OVER || mode == ScreenGame.MODE_STATISTICS
					|| mode == ScreenGame.MODE_FINAL_SCORE || mode == ScreenGame.MODE_WELCOME)
				Midlet.key(Midlet.FIRE);
			if (Game.iRoundNr != lastRound) {
				lastRound = Game.iRoundNr;
				showdowns++;
			}
			Midlet.pause(100);
		}
		assertTrue(showdowns >= 3);
	}
}
