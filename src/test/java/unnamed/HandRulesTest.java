package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

// the hand ranking and winner choice of Game, and the pot payout with its split
public class HandRulesTest {
	static final int H = 0, D = 1, C = 2, S = 3;

	@Before
	public void newHand() {
		new Game(20);
		for (int i = 0; i < 5; i++)
			Game.players[i] = new PokerPlayer(i, 1000, 0);
		Game.nextRound();
		Game.game_mode = Game.GAME_END_ROUND;
		ScreenGame.iSBIndex = 2;
	}

	static Card card(int value, int color) {
		return new Card(value - 1, color);
	}

	static void deal(int player, Card a, Card b) {
		Game.players[player].cards[0] = a;
		Game.players[player].cards[1] = b;
	}

	static void table(Card... cards) {
		for (int i = 0; i < 5; i++)
			Game.tableCards[i] = cards[i];
	}

	// players 2 to 4 hold low cards and fold
	static void foldOthers() {
		for (int i = 2; i < 5; i++) {
			deal(i, card(3, i - 2), card(5, i - 2));
			Game.players[i].fold = true;
		}
	}

	static void pot(int amount, int... bettors) {
		for (int p : bettors) {
			Game.players[p].iActualBet = amount / bettors.length;
			Game.players[p].iChips -= amount / bettors.length;
		}
		Game.iPot = amount;
		Game.iBetPerPlayer = amount / bettors.length;
	}

	@Test
	public void handsRankAndTheBestTakesThePot() {
		table(card(2, H), card(7, H), card(9, C), card(11, S), card(4, H));
		deal(0, card(1, D), card(13, D)); // ace high
		deal(1, card(9, D), card(9, S)); // three nines
		deal(2, card(11, H), card(2, C)); // two pairs
		deal(3, card(8, S), card(10, D)); // straight 7 to jack
		deal(4, card(13, H), card(12, H)); // flush
		pot(500, 0, 1, 2, 3, 4);
		Game.checkPlayersHands();
		PokerPlayer[] p = Game.players;
		assertTrue(p[4].iHandValue > p[3].iHandValue);
		assertTrue(p[3].iHandValue > p[1].iHandValue);
		assertTrue(p[1].iHandValue > p[2].iHandValue);
		assertTrue(p[2].iHandValue > p[0].iHandValue);
		Game.evaluation();
		assertTrue(p[4].bWin);
		assertEquals(900 + 500, p[4].iChips);
		assertEquals(900, p[3].iChips);
	}

	@Test
	public void equalPairsAreDecidedByTheKicker() {
		table(card(2, H), card(7, D), card(9, C), card(11, S), card(4, H));
		deal(0, card(9, D), card(3, C)); // nines, jack 7 4 kickers... 3 plays no part
		deal(1, card(9, S), card(13, D)); // nines with a king
		foldOthers();
		pot(200, 0, 1);
		Game.checkPlayersHands();
		Game.evaluation();
		assertTrue(Game.players[1].bWin);
		assertFalse(Game.players[0].bWin);
		assertEquals(900 + 200, Game.players[1].iChips);
	}

	@Test
	public void aSplitPotPaysInTensAndTheRestGoesToTheSmallBlindSeat() {
		// the board is a straight to the ace: both players play it
		table(card(10, H), card(11, D), card(12, C), card(13, S), card(1, H));
		deal(0, card(2, D), card(3, C));
		deal(1, card(2, S), card(4, C));
		foldOthers();
		pot(30, 0, 1);
		Game.checkPlayersHands();
		Game.evaluation();
		assertTrue(Game.players[0].bWin && Game.players[1].bWin);
		assertEquals(985 + 10, Game.players[0].iChips);
		assertEquals(985 + 10, Game.players[1].iChips);
		assertEquals(1000 + 10, Game.players[2].iChips);
	}
}
