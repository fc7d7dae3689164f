package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

// Top scores: contest announcement, sync, carousel, then the ranking table
public class TopScoresTest {
	@Test
	public void theRankingOfTheServerIsShown() throws Exception {
		Midlet.start("8977");
		Midlet.toMenu(0);
		// Item 2 is Top scores.
		MainCanvas.scrMenu.iSelectedItem = 2;
		Midlet.key(Midlet.FIRE);
		Midlet.waitTqp("4/23");
		Midlet.key(Midlet.RIGHT_SOFT);
		Midlet.waitTqp("1/20");
		assertEquals(MainCanvas.scrMenu.MODE_TOP_SCORE, MainCanvas.scrMenu.mode);
		// The ranking arrives after the sync; it is null until then.
		Midlet.waitUntil("ranking", () -> XX.game.strLeaderboardNickNames != null, 5000);
		assertArrayEquals(new String[] { "ACE", "MAVERICK", "LUCKYLUKE", "QUEENIE", "BLUFFER", "RIVERRAT", "SHARK", "ROOKIE" },
				XX.game.strLeaderboardNickNames);
		// Scores are strings, best first.
		assertEquals("48200", XX.game.strLeaderboardScores[0]);
		// the server titles the table in fewer languages than the game lists
		assertEquals("Poker contest", XX.game.strLeaderboardTitle);
		// a title whose last line is one word too wide for the table keeps that word whole
		String word = "TEQUILAPLANETPOKERCONTESTTEQUILAPLANETPOKERCONTESTTEQUILAPLANETPOKERCONTEST";
		// separateText breaks at "\n" and at the given width. A single word wider than the width
		// stays on one line, uncut.
		assertEquals("[POKER, " + word + "]", MainCanvas.separateText("POKER\n" + word, Defines.WIDTH - 40, XX.smallFont).toString());
		Midlet.key(Midlet.DOWN);
		// a tap on the back button goes back to the menu
		Midlet.tap(5, Defines.HEIGHT - 5);
		assertEquals(MainCanvas.scrMenu.MODE_MENU, MainCanvas.scrMenu.mode);
	}
}
