package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

// the amount of your bet or raise: half the stack keeps you in the hand, more than the stack is all in
public class BetTest {
	static PokerPlayer you() {
		return Game.players[0];
	}

	// at your move: BET or RAISE, the amount panel opens
	static void betOrRaise() {
		Midlet.key(Midlet.DOWN);
		Midlet.key(Midlet.FIRE);
		assertTrue(you().iPlayerAction == PokerPlayer.ACTION_BETTING || you().iPlayerAction == PokerPlayer.ACTION_RAISING);
	}

	@Test
	public void halfTheStackStaysInTheHandAndMoreThanTheStackIsAllIn() throws Exception {
		Midlet.start("8977");
		Midlet.toMenu(0);
		// the same cards and computer moves every run
		Common.randGenerator.setSeed(1);
		Midlet.toFirstMove();
		you().iChips = 10000;
		betOrRaise();
		// added beyond the call: as many chips as are left
		int amount = (you().iChips - (Game.iBetPerPlayer - you().iActualBet)) / 2;
		// Half of what is left after the call. Say 10000 chips and a call of 20: the amount is
		// 4990, and the stack keeps 10000 - 20 - 4990 = 4990, the asserted value.
		ScreenGame.iPlayerBet = amount;
		Midlet.key(Midlet.FIRE);
		assertFalse(you().bAllIn);
		assertEquals(amount, you().iChips);

		// a later move, with ten chips beyond the call: the amount can't pass the stack, fire goes all in
		Midlet.untilMode(ScreenGame.MODE_PLAYER_MOVE);
		// Only ten chips beyond the call, so the amount can't grow.
		you().iChips = Game.iBetPerPlayer - you().iActualBet + 10;
		betOrRaise();
		int bet = ScreenGame.iPlayerBet;
		// RIGHT would raise the amount, but it is capped by the stack.
		Midlet.key(Midlet.RIGHT);
		assertEquals(bet, ScreenGame.iPlayerBet);
		Midlet.key(Midlet.FIRE);
		assertTrue(you().bAllIn);
		assertEquals(0, you().iChips);
	}
}
