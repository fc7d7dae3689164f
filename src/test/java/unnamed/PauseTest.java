package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import org.microemu.MIDletBridge;

// the game menu also comes when the MIDlet is paused, and CONTINUE goes on from where it was
public class PauseTest {
	static void pauseTheMidlet() {
		MIDletBridge.getMIDletAccess(XX.singleton).pauseApp();
		assertEquals(ScreenGame.MODE_PAUSE, Midlet.game().mode);
	}

	@Test
	public void continuingAfterAPauseNeitherPostsBlindsAgainNorPausesAgain() throws Exception {
		Midlet.start("8977");
		Midlet.toMenu(0);
		Midlet.key(Midlet.FIRE);
		Midlet.untilWelcome();
		// paused on the welcome box of a new game, where nothing is dealt yet, it stays there
		MIDletBridge.getMIDletAccess(XX.singleton).pauseApp();
		assertEquals(ScreenGame.MODE_WELCOME, Midlet.game().mode);

		Midlet.key(Midlet.FIRE);
		Midlet.untilYourMove();
		// The pot after the blinds. It must be the same after the pause, the main menu and Play.
		int pot = Game.iPot;
		pauseTheMidlet();
		// main menu, then Play as after a new start of the program, which knows of no posted blinds
		Midlet.key(Midlet.DOWN);
		Midlet.key(Midlet.FIRE);
		Midlet.untilMenu();
		// A fresh start has this static at 0. Continuing must still not post the blinds a second
		// time.
		ScreenGame.iPutBlinds = 0;
		Midlet.key(Midlet.FIRE);
		Midlet.untilWelcome();
		Midlet.key(Midlet.FIRE);
		Midlet.waitUntil("your move again", () -> Midlet.game().mode == ScreenGame.MODE_PLAYER_MOVE, 5000);
		// The right soft key opens the game menu, and FIRE picks CONTINUE.
		Midlet.key(Midlet.RIGHT_SOFT);
		Midlet.key(Midlet.FIRE);
		// One second for the game loop to act, then neither the pause nor the blinds may have come
		// back.
		Midlet.pause(1000);
		assertTrue(Midlet.game().mode != ScreenGame.MODE_PAUSE && Midlet.game().mode != ScreenGame.MODE_PUT_BLINDS);
		assertEquals(pot, Game.iPot);
	}
}
