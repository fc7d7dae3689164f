/*
 * Reaches the first move of a new game, records the chips, hole cards and pot, leaves through the
 * game menu's MAIN MENU, then starts Play again and checks that the same hand comes back from the
 * saved records.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

// the game menu saves the hand, and Play continues it from the records
public class SaveTest {
	/**
	 * Three ints a seat: chips, then each hole card as value * 4 + colour, so a card of value 12
	 * and colour 3 gives 51.
	 */
	static int[] hand() {
		int[] values = new int[15];
		for (int i = 0; i < 5; i++) {
			values[3 * i] = Game.players[i].iChips;
			values[3 * i + 1] = Game.players[i].cards[0].value * 4 + Game.players[i].cards[0].iColorNR;
			values[3 * i + 2] = Game.players[i].cards[1].value * 4 + Game.players[i].cards[1].iColorNR;
		}
		return values;
	}

	@Test
	public void theGameMenuSavesTheHandAndPlayContinuesIt() throws Exception {
		Midlet.start("8977");
		Midlet.toMenu(0);
		Midlet.key(Midlet.FIRE);
		Midlet.untilWelcome();
		Midlet.key(Midlet.FIRE);
		Midlet.untilYourMove();
		int[] saved = hand();
		int pot = Game.iPot;

		Midlet.key(Midlet.RIGHT_SOFT);
		assertEquals(ScreenGame.MODE_PAUSE, Midlet.game().mode);
		// tap MAIN MENU, the lower of the two buttons
		int top = (Defines.HEIGHT - (Resources.iBorderOnH + Resources.MENU_BUTTONS_OFFSET)) / 2;
		// The tap lands in the middle of the second button: its top is one button height plus the
		// offset below the block's top.
		Midlet.tap(Defines.WIDTH / 2, top + Resources.iBorderOnH + Resources.MENU_BUTTONS_OFFSET + Resources.iBorderOnH / 2);
		Midlet.untilMenu();
		assertTrue(state.canLoad());

		// Cleared so the next asserts prove the pot is read back from the records rather than left
		// in memory.
		Game.iPot = 0;
		Midlet.key(Midlet.FIRE);
		Midlet.untilWelcome();
		assertArrayEquals(saved, hand());
		assertEquals(pot, Game.iPot);
		Midlet.key(Midlet.FIRE);
		Midlet.untilYourMove();
		assertArrayEquals(saved, hand());
	}
}
