/*
 * Each test builds a showdown by hand: newHand resets Game's static state with five players of
 * 1000 chips, then deal, table and pot overwrite the hole cards, the five board cards, the bets
 * and the pot. Game.checkPlayersHands scores every player into iHandValue, and Game.evaluation
 * marks the winners with bWin and pays the pot into iChips, so the asserts read those fields. The
 * iHandValue values seen here are 2 for two pairs, 5 for a flush, 6 for a full house, 7 for four
 * of a kind and 8 for a straight flush.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

// the hand ranking and winner choice of Game, the pot payout with its split and side pots, and a computer player's move
public class HandRulesTest {
	/**
	 * Colour indexes passed as Card's second argument; a flush is built by giving five cards the
	 * same one.
	 */
	static final int H = 0, D = 1, C = 2, S = 3;

	@Before
	public void newHand() {
		// Game's fields are read statically, so the new object is dropped and only what its
		// constructor sets in that static state counts.
		new Game(20);
		// Every seat gets 1000 chips, so the five seats start with 5000 chips in all.
		for (int i = 0; i < 5; i++)
			Game.players[i] = new PokerPlayer(i, 1000, 0);
		Game.nextRound();
		Game.game_mode = Game.GAME_END_ROUND;
		// The split-pot test relies on seat 2 as the small blind seat: it gets the chips left over
		// after a split.
		ScreenGame.iSBIndex = 2;
	}

	/**
	 * Values run 1 to 13 with the ace as 1 and are stored one lower, so card(13, D) builds
	 * Card(12, 1) and an ace is value 0.
	 */
	static Card card(int value, int color) {
		return new Card(value - 1, color);
	}

	/**
	 * Overwrites the two hole cards that nextRound dealt.
	 */
	static void deal(int player, Card a, Card b) {
		Game.players[player].cards[0] = a;
		Game.players[player].cards[1] = b;
	}

	/**
	 * Needs at least five cards and fills all five board cards, as at a showdown.
	 */
	static void table(Card... cards) {
		for (int i = 0; i < 5; i++)
			Game.tableCards[i] = cards[i];
	}

	// players 2 to 4 hold low cards and fold
	static void foldOthers() {
		// Seat i gets the 3 and 5 of colour i - 2, so the three folded seats hold different cards,
		// and the fold flag keeps them out of the winner choice.
		for (int i = 2; i < 5; i++) {
			deal(i, card(3, i - 2), card(5, i - 2));
			Game.players[i].fold = true;
		}
	}

	/**
	 * Each bettor pays amount / bettors.length, by integer division, from iChips into iActualBet,
	 * while iPot gets the whole amount; pot(500, 0, 1, 2, 3, 4) charges 100 a seat, leaving 900
	 * each.
	 */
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
		// Each seat pays 100, so the winner ends with 900 + 500 and every loser keeps 900.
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
		// Both players pair the board nine; player 1's king outranks the jack that is player 0's
		// best kicker, so player 1 takes the whole 200.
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
		// Each player pays 15 and keeps 985; the 30 is split in tens, 10 to each winner, and the
		// last 10 goes to seat 2, the small blind seat, which folded and still ends at 1010.
		pot(30, 0, 1);
		Game.checkPlayersHands();
		Game.evaluation();
		assertTrue(Game.players[0].bWin && Game.players[1].bWin);
		assertEquals(985 + 10, Game.players[0].iChips);
		assertEquals(985 + 10, Game.players[1].iChips);
		assertEquals(1000 + 10, Game.players[2].iChips);
	}

	@Test
	public void threeOfAKindWithTwoPairsIsAFullHouse() {
		// The board holds a pair of fours and a pair of kings, so each hole pair makes three of a
		// kind; nines full outrank fours full.
		table(card(9, S), card(4, C), card(4, D), card(13, H), card(13, C));
		deal(0, card(9, H), card(9, D)); // nines full of kings
		deal(1, card(4, H), card(2, S)); // fours full of kings
		foldOthers();
		pot(200, 0, 1);
		Game.checkPlayersHands();
		assertEquals(6, Game.players[0].iHandValue);
		Game.evaluation();
		assertTrue(Game.players[0].bWin);
		assertFalse(Game.players[1].bWin);
	}

	@Test
	public void fourOfAKindBesideAPairIsDecidedByItsKicker() {
		// Both players hold the board's four nines; player 0's ace outranks the board king that
		// player 1 must play.
		table(card(9, H), card(9, D), card(9, C), card(9, S), card(13, H));
		deal(0, card(1, H), card(1, D)); // four nines with an ace, beside a pair of aces
		deal(1, card(12, D), card(3, C)); // four nines with a king
		foldOthers();
		pot(200, 0, 1);
		Game.checkPlayersHands();
		assertEquals(7, Game.players[0].iHandValue);
		Game.evaluation();
		assertTrue(Game.players[0].bWin);
		assertFalse(Game.players[1].bWin);
	}

	@Test
	public void aStraightAndAFlushOfOtherCardsAreAFlush() {
		// Player 0's hearts 2, 7, 8, 9, 10 are a flush; the straight 6 to 10 uses the six of
		// clubs, so the hand is not a straight flush.
		table(card(7, H), card(9, H), card(6, C), card(8, H), card(8, D));
		deal(0, card(10, H), card(2, H)); // straight 6 to 10 with the six of clubs, flush of other hearts
		deal(1, card(8, S), card(8, C)); // four eights
		deal(2, card(6, H), card(5, H)); // straight flush 5 to 9
		// Seats 3 and 4 fold with the 3 and 4 of colours 1 and 2.
		for (int i = 3; i < 5; i++) {
			deal(i, card(3, i - 2), card(4, i - 2));
			Game.players[i].fold = true;
		}
		// The three players still in pay 100 each.
		pot(300, 0, 1, 2);
		Game.checkPlayersHands();
		assertEquals(5, Game.players[0].iHandValue);
		assertEquals(7, Game.players[1].iHandValue);
		assertEquals(8, Game.players[2].iHandValue);
		Game.evaluation();
		assertTrue(Game.players[2].bWin);
		assertFalse(Game.players[0].bWin);
	}

	@Test
	public void sidePotsPayEachFoldedChipOnce() {
		table(card(2, H), card(7, D), card(9, C), card(11, S), card(4, H));
		// The bets go 100, 200, 300, 300, 0, so the pot of 900 splits into levels: 4 x 100 to the
		// aces, 3 x 100 to the kings over the queens, and 2 x 100 to the queens.
		deal(0, card(1, H), card(1, D)); // aces, all in with 100
		deal(1, card(13, H), card(13, D)); // kings, all in with 200
		deal(2, card(12, H), card(12, D)); // queens, 300
		deal(3, card(3, C), card(5, C)); // folded after betting 300
		deal(4, card(3, S), card(5, S));
		int[] bets = { 100, 200, 300, 300, 0 };
		for (int i = 0; i < 5; i++) {
			Game.players[i].iActualBet = bets[i];
			// The two all-in seats give up all 1000 chips though they bet only 100 and 200, so 900
			// and 800 chips leave the table.
			Game.players[i].iChips -= i < 2 ? 1000 : bets[i];
			Game.iPot += bets[i];
		}
		Game.players[0].bAllIn = Game.players[1].bAllIn = true;
		Game.players[3].fold = Game.players[4].fold = true;
		// The highest bet of the hand.
		Game.iBetPerPlayer = 300;
		Game.checkPlayersHands();
		Game.evaluation();
		assertEquals(400, Game.players[0].iChips);
		assertEquals(300, Game.players[1].iChips);
		assertEquals(700 + 200, Game.players[2].iChips);
		int chips = 0;
		for (int i = 0; i < 5; i++)
			chips += Game.players[i].iChips;
		// 400 + 300 + 900 + 700 folded + 1000 unbet = 3300, the 5000 less the 1700 that left the
		// table.
		assertEquals(100 + 200 + 3000, chips);
	}

	@Test
	public void aBojkoPlayerWithAMediumHandChecksWhenNothingIsBet() {
		// Thirty fresh hands, each reset by calling newHand itself, because @Before runs only once
		// for this test.
		for (int i = 0; i < 30; i++) {
			newHand();
			Game.game_mode = Game.GAME_FLOP;
			// No raise and the flop: nothing has been bet yet.
			Game.iRaise = 0;
			ScreenGame.step = 0;
			Game.players[1].iPlayingStyle = PokerPlayer.STYLE_BOJKO;
			// Set directly, without dealing cards, before the move is chosen.
			Game.players[1].iHandValue = 2; // two pairs
			Game.calculatePlayerMove(1);
			assertFalse(Game.players[1].fold);
		}
	}
}
