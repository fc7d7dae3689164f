package unnamed;

// level, score and table progress of the player
public class GameHandling
{
	public static final int LEVELS = 8;

	public static int iLevel;
	public static int iScore;
	public static int iTableNr;
	public static int iMoneyPerPlayer;

	// big blind of each level (multiples of 20: the small blind is half of it and money moves by 10)
	public static int[] iBigBlinds = {20, 40, 60, 100, 200, 400, 600, 1000};
	// cash of each player per level
	public static int[] iTableInputs = {1000, 2000, 3000, 5000, 10000, 20000, 30000, 50000};

	// progress saved with state.saveTable (zeros once Reset or quitting deleted it);
	// newGame only tells that no hand is saved: the table progress goes on
	public GameHandling(boolean newGame)
	{
		// After deleteTable this reads zeros, so level 0 and 1000 chips. A stored level outside
		// 0..7 makes the lookup below throw.
		int[] table = state.loadTable();
		iLevel = table[0];
		iScore = table[1];
		iTableNr = table[2];
		iMoneyPerPlayer = iTableInputs[iLevel];
	}

	// a fresh table at the given level, keeping score and table number
	public GameHandling(int level)
	{
		// The level must be 0..7. The score and table number stay as they are.
		iLevel = level;
		iMoneyPerPlayer = iTableInputs[iLevel];
	}

	public void newRound(int roundScore)
	{
		iScore += roundScore;
	}

	public void newTable()
	{
		// The table number keeps counting while the level stops at 7. For example, after nine
		// tables: table 9, level 7, 50000 chips.
		iTableNr++;
		if (iLevel < LEVELS - 1)
			iLevel++;
		iMoneyPerPlayer = iTableInputs[iLevel];
	}
}
