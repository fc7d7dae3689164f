package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

// the last two players both go all in on their blinds: the hands are shown down until one holds all the chips
public class BlindsAllInTest {
	@Test
	public void bothBlindsAllInPlayOnToTheGameOver() throws Exception {
		Midlet.start("8977");
		Midlet.toMenu(0);
		Midlet.toFirstMove();
		// fold, then on to the round's score
		Midlet.keys(Midlet.DOWN, 2);
		Midlet.key(Midlet.FIRE);
		Midlet.untilMode(ScreenGame.MODE_FINAL_SCORE);
		// you (the next small blind) and the next dealer are left, neither covers the blinds
		Game.players[0].iChips = 10;
		Game.players[1].iChips = 20;
		for (int i = 2; i < 5; i++)
			Game.players[i].iChips = 0;
		Midlet.key(Midlet.FIRE);
		Midlet.untilMode(ScreenGame.MODE_GAME_OVER);
		// Chips are neither lost nor made, so the last player holds exactly 30.
		assertEquals(30, Math.max(Game.players[0].iChips, Game.players[1].iChips));
	}
}
