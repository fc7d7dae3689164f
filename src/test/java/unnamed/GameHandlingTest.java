/*
 * Checks GameHandling against the table record: no record starts at level 0, a saved record is
 * restored, won tables raise the level up to the last one, and blinds and stacks fit the steps
 * money moves in.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.BeforeClass;
import org.junit.Test;

// GameHandling's progression: levels, score and the table record it is read from
public class GameHandlingTest {
	@BeforeClass
	public static void start() throws Exception {
		// the record stores need the running MIDlet
		Midlet.start((String[]) null);
	}

	@Test
	public void progressComesFromTheTableRecord() {
		// With no record, the loaded progress is zero, so level 0 gives iTableInputs[0], 1000
		// chips per player.
		state.deleteTable();
		new GameHandling(true);
		assertEquals(0, GameHandling.iLevel);
		assertEquals(0, GameHandling.iScore);
		assertEquals(1000, GameHandling.iMoneyPerPlayer);

		GameHandling.iLevel = 3;
		GameHandling.iScore = 120;
		GameHandling.iTableNr = 3;
		state.saveTable(null);
		// The statics are cleared, so the values checked next can only come from the saved record.
		GameHandling.iLevel = GameHandling.iScore = GameHandling.iTableNr = 0;
		new GameHandling(false);
		assertEquals(3, GameHandling.iLevel);
		assertEquals(120, GameHandling.iScore);
		assertEquals(3, GameHandling.iTableNr);
		assertEquals(5000, GameHandling.iMoneyPerPlayer);
		state.deleteTable();
	}

	@Test
	public void wonTablesRaiseTheLevelUpToTheLastAndRoundsAddTheScore() {
		state.deleteTable();
		GameHandling handling = new GameHandling(true);
		handling.newRound(14);
		handling.newRound(-1);
		assertEquals(13, GameHandling.iScore);
		// Over nine tables, the level climbs from 0 to 7 on the first seven and then stays at
		// LEVELS - 1, while the table number counts all nine.
		for (int table = 1; table <= 9; table++)
			handling.newTable();
		assertEquals(9, GameHandling.iTableNr);
		assertEquals(7, GameHandling.iLevel);
		assertEquals(50000, GameHandling.iMoneyPerPlayer);
		// a purchase starts a fresh table at the same level, keeping score and table
		new GameHandling(2);
		assertEquals(2, GameHandling.iLevel);
		assertEquals(3000, GameHandling.iMoneyPerPlayer);
		assertEquals(13, GameHandling.iScore);
		assertEquals(9, GameHandling.iTableNr);
	}

	@Test
	public void blindsAndStacksMoveInTens() {
		for (int level = 0; level < 8; level++) {
			// Big blinds divisible by 20 give small blinds divisible by 10.
			assertEquals(0, GameHandling.iBigBlinds[level] % 20);
			assertEquals(0, GameHandling.iTableInputs[level] % 10);
		}
	}
}
