package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

// a won table moves to the next table and level; the menu's Reset deletes the progress
public class TableWonTest {
	@Test
	public void theNextTableIsAtTheNextLevelAndResetStartsOver() throws Exception {
		Midlet.start("8977");
		Midlet.toMenu(0);
		// Winning the first table moves to table 1 at level 1, with blind 40 and 2000 chips at
		// every seat.
		Midlet.gameOver(true);
		Midlet.key(Midlet.FIRE);
		Midlet.untilWelcome();
		assertEquals(1, GameHandling.iLevel);
		assertEquals(1, GameHandling.iTableNr);
		assertEquals(40, Game.iBlind);
		for (int i = 0; i < 5; i++)
			assertEquals(2000, Game.players[i].iChips);

		// welcome: main menu
		while ((Integer) Midlet.field(Midlet.game(), "iSelectedAction") != ScreenGame.ACTION_3)
			Midlet.key(Midlet.DOWN);
		Midlet.key(Midlet.FIRE);
		Midlet.untilMenu();
		// Leaving from the welcome box stores no hand, but the won table stays stored.
		assertFalse(state.canLoad());
		assertTrue(state.canLoadTable());

		// tap Reset, confirm with the right soft key
		Midlet.tap(Defines.WIDTH / 2, Defines.HEIGHT - Resources.iIconsH - Resources.MENU_BUTTONS_OFFSET - Resources.iResetButtonH / 2);
		assertEquals(MainCanvas.scrMenu.MODE_RESET, MainCanvas.scrMenu.mode);
		Midlet.key(Midlet.RIGHT_SOFT);
		// Confirming deletes the stored table, so the next Play starts at level 0 with blind 20.
		assertFalse(state.canLoadTable());
		Midlet.key(Midlet.FIRE);
		Midlet.untilWelcome();
		assertEquals(0, GameHandling.iLevel);
		assertEquals(20, Game.iBlind);
	}
}
