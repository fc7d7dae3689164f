/*
 * Runs one five-seat poker table on a MIDP Canvas as a state machine keyed on the static field
 * mode: update() takes one step per call and paint() draws what the current mode shows. Seat 0 is
 * the human. Seats 1-4 are computer players with distinct random name indexes and styles chosen
 * for the level. Nearly all state is static, shared by the instance methods and the static helpers
 * nextPlayer, nextGameMode, setBlinds and waiter. Game holds seats, cards, bets and pot, and
 * GameHandling holds level and score. Pointer handlers set the global Keys flags and call
 * keyPressed, so touches and keys follow one path.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;


/**
 * Every field the turn logic touches is static, so a new ScreenGame reuses and overwrites the
 * values left by the previous one. For that reason both constructors reset the wait time and the
 * key-repeat state explicitly instead of relying on field initialisers.
 */
public class ScreenGame implements IScreen
{

    /**
     * Indexed by each computer seat's nameIndx, which createPlayers draws from
     * Common.getRandomUInt(16) to match these 16 entries. Indexes 0 to SEX_SEPARATOR load 'm'
     * faces and the rest 'w'. paintStats shows sPlayer instead of an entry when nameIndx is -1.
     */
    private String [] playerNames = {
        "NICK",
        "JOE",
        "PAUL",
        "JOHN",
        "FRED",
        "CARL",
        "ADAM",
        "WILL",
        "VILMA",
        "LUCY",
        "EMMA",
        "EVA",
        "STACY",
        "JILL",
        "JANE",
        "PENNY"
    };

//  name indexes up to this one are male names
    private static final int SEX_SEPARATOR = 7;

//--------------------------------------------------------------------
// objects
//--------------------------------------------------------------------
    public static Game Game;
    /**
     * Game and GameHandling share their class names, so inside this class an expression such as
     * Game.players or GameHandling.iLevel reads these static instances, and constants such as
     * Game.GAME_END_ROUND are reached through the field. Both constructors assign them, and
     * keyPrGameOver also replaces Game when moving to the next table.
     */
    public static GameHandling GameHandling;

//--------------------------------------------------------------------
// table vars
//--------------------------------------------------------------------
    public static int playerPanelYOffset = 0;
    /**
     * How far the table and the computer seats are shifted upward while the human's option buttons
     * are shown; playerPanelYOffset is the matching rise of the human's panel. MODE_MOVING_UP and
     * MODE_MOVING_DOWN animate both, and MODE_PUT_BLINDS and paintPlayerPanel force them back to
     * 0.
     */
    public static int tableYOffset = 0;
    /**
     * Toggled by the left soft key (Keys.key_fn1) in most modes. When set, update jumps over the
     * dealing animation, putBlinds and the step before each computer move skip their waiter
     * pauses, and the control strip is drawn with frame 3 instead of 2.
     */
    public static boolean bSkipOn;
    /**
     * Held-key flags for the bet amount. The right and left keys set them in the bet or raise
     * sub-mode, and keyReleased and pointerReleased clear them. While one is set, update() repeats
     * a step of 100 every fifth call.
     */
    public static boolean bPlusPressed;
    public static boolean bMinusPressed;
    /**
     * Counts update calls while plus or minus is held. The repeat step happens only when it equals
     * exactly 5, and that step then resets it to 0.
     */
    public static int iKeyPressedDelay;
    // wait time between moves (seconds)
    public static int iWaitTime;
    /**
     * Whole seconds that waiter() waits. iWaitTime is set back to this in each constructor, at
     * each new round and at the end of skipCardDistribution.
     */
    public static int DEFAULT_WAIT_TIME = 1;
    // blink time
    public static int iBlickTime = 500;
    /**
     * Win animation counter cycled 0..19 by paintWin. The sprite frame is iWinFrame>>1, so each of
     * ten frames is shown for two paints; a counter of 7 gives frame 3.
     */
    private static int iWinFrame;
    /**
     * Seat 0..4 of the dealer. nextDealer moves it on, skipping seats whose playing flag is false,
     * and the blind seats and the first seat to act are derived from it through nextPlayer.
     */
    public static int iDealerIndex;
    /**
     * Seat holding the small blind, used by paintBlinds to place its marker. setBlinds computes it
     * ahead of time, and putBlinds sets it again when the blind is actually taken.
     */
    public static int iSBIndex;
    public static int iBBIndex;
    /**
     * Blind progress within a round: 0 before the small blind, 1 before the big blind, 2 once both
     * are posted. Each putBlinds call adds one. keyPrPause and loadGame resume in MODE_PUT_BLINDS
     * while it is below 2.
     */
    public static int iPutBlinds;
    /**
     * Seat whose turn it is; while dealing it is also the seat receiving the next hole card. It is
     * changed mostly by nextPlayer, which wraps from 4 to 0.
     */
    public static int actualPlayer = 0;
    /**
     * Has two uses. During betting it counts nextPlayer calls since the phase began, and a phase
     * ends only once it reaches 5 with equal bets. While table cards are dealt, it is the index of
     * the next card to place. It is reset to 0 at every phase start and round start.
     */
    public static int step = 0;
    /**
     * Dealing stage: 0 and 1 give each seat its first and second hole card, 2 deals the five table
     * cards, and 3 tells update to move on to the blinds.
     */
    public static int iDistributionRound = 0;
    /**
     * Static so the static helpers can repaint. Calling repaint and then serviceRepaints makes
     * MIDP finish the paint before the call returns, which is how a move appears on screen before
     * waiter blocks.
     */
    private static Canvas canvas;
//--------------------------------------------------------------------
// screen mode class varialbes
//--------------------------------------------------------------------
    public static int mode;
    /**
     * Mode to return to from MODE_WELCOME (Continue) or MODE_PAUSE. It is set when the pause menu
     * opens and by loadGame from the saved mode. For a fresh game it is MODE_NEW_ROUND, so
     * Continue starts the first round.
     */
    public static int old_mode;

    /**
     * Values of mode. update has a case for every one of them. paint has no case for
     * MODE_NEW_ROUND, which lasts one update call, so in that state only the bottom black band is
     * drawn.
     */
    static final int MODE_LOADING_RES = 0;
    static final int MODE_NEW_ROUND = 1;
    static final int MODE_DISTRIBUTION = 2;
    static final int MODE_PLAYING = 3;
    static final int MODE_PLAYER_MOVE = 4;
    static final int MODE_ROUND_OVER = 5;
    static final int MODE_PAUSE = 6;
    static final int MODE_STATISTICS = 7;
    static final int MODE_GAME_OVER = 8;
    static final int MODE_PUT_BLINDS = 9;
    static final int MODE_MOVING_UP  = 10;
    static final int MODE_MOVING_DOWN = 11;
    static final int MODE_WELCOME = 12;
    static final int MODE_REALLY_QUIT_GAME = 13;
    static final int MODE_FINAL_SCORE = 14;

    // actual selected table action
    private static int iSelectedAction;
    /**
     * Values of iSelectedAction. In the betting panel they are the three button rows, top to
     * bottom; in the welcome and game-over dialogs they are the left, middle and right icons.
     */
    static final int ACTION_1 = 0;
    static final int ACTION_2 = 1;
    static final int ACTION_3 = 2;

//--------------------------------------------------------------------
// card distribution animation
//--------------------------------------------------------------------
    private static int iDistributionX;
    private static int iDistributionY;

//--------------------------------------------------------------------
// table Strings
//--------------------------------------------------------------------
    private static String [] menuStrings = new String [2];
    /**
     * Filled by loadStrings in the order check, call, bet, raise, fold, all in. paintOptions,
     * paintPlayerPanel and paintUpperSheet pick entries by these fixed indexes, so the order must
     * not change.
     */
    private static String [] actionStrings = new String [6];
    /**
     * Index 0 labels dealing, 1 and 2 the small and big blind, 3 to 5 flop, turn and river, and 6
     * the end of the round. paintUpperSheet reads indexes 0 to 6 by number.
     */
    private static String [] gameModeStrings = new String [9];
    private static String sWins;
    private static String sPlayer;
    private static String sSplit;
    private static String sRound;
    private static String sStats;
    private static String sGameMenu;
    private static String sPot;
    private static String sBack;
    private static String sTotScore;
    private static String sScore;
    /**
     * Labels for paintFinalScore: entries 0 to 4 head the reward rows and entry 5 heads the total
     * row.
     */
    private static String [] sRewards = new String [6];
    private static String sReallyQuit;
    /**
     * Six lines that paintReallyQuit draws one per row, each centred on the screen.
     */
    private static String [] quitMessage = new String [6];
    private static String sWelcome;
    private static String sCash;
    private static String sLose;
    private static String sCongrat;
    /**
     * paintGameOver shows the buyMore lines when the human has no chips left and the playOnNext
     * lines otherwise.
     */
    private static String [] buyMore = new String [3];
    private static String [] playOnNext = new String [3];
    private static String actTable;

//--------------------------------------------------------------------
// menu
//--------------------------------------------------------------------
    private static int iSelectedSubMenuItem = -1;
    static final int ITEM_CONTINUE = 0;
    static final int ITEM_MAIN_MENU = 1;

    /**
     * Looks each label up by key through XX.texts.getHashedString and stores it uppercased. Both
     * constructors call this before any paint method reads the arrays and fields above.
     */
    private void loadStrings()
    {

//--------------------------------------------------------------------
// menu strings
//--------------------------------------------------------------------
        menuStrings[0] = XX.texts.getHashedString("CONTINUE").toUpperCase();
        menuStrings[1] = XX.texts.getHashedString("MAIN_MENU").toUpperCase();

//--------------------------------------------------------------------
// action strings
//--------------------------------------------------------------------
        actionStrings[0] = XX.texts.getHashedString("CHECK").toUpperCase();
        actionStrings[1] = XX.texts.getHashedString("CALL").toUpperCase();
        actionStrings[2] = XX.texts.getHashedString("BET").toUpperCase();
        actionStrings[3] = XX.texts.getHashedString("RAISE").toUpperCase();
        actionStrings[4] = XX.texts.getHashedString("FOLD").toUpperCase();
        actionStrings[5] = XX.texts.getHashedString("ALL_IN").toUpperCase();

//--------------------------------------------------------------------
// game mode strings
//--------------------------------------------------------------------
        gameModeStrings[0] = XX.texts.getHashedString("DISTRIBUTION").toUpperCase();
        gameModeStrings[1] = XX.texts.getHashedString("SMALL_BLIND").toUpperCase();
        gameModeStrings[2] = XX.texts.getHashedString("BIG_BLIND").toUpperCase();
        gameModeStrings[3] = XX.texts.getHashedString("FLOP").toUpperCase();
        gameModeStrings[4] = XX.texts.getHashedString("TURN").toUpperCase();
        gameModeStrings[5] = XX.texts.getHashedString("RIVER").toUpperCase();
        gameModeStrings[6] = XX.texts.getHashedString("END_OF_ROUND").toUpperCase();
        gameModeStrings[7] = XX.texts.getHashedString("GAME_OVER").toUpperCase();
        gameModeStrings[8] = XX.texts.getHashedString("YOU_WIN").toUpperCase();

//--------------------------------------------------------------------
// game strings
//--------------------------------------------------------------------
        sWins = XX.texts.getHashedString("WINS").toUpperCase();
        sPlayer = XX.texts.getHashedString("PLAYER").toUpperCase();
        sSplit = XX.texts.getHashedString("SPLIT_POT").toUpperCase();
        sRound = XX.texts.getHashedString("ROUND").toUpperCase();
        sStats = XX.texts.getHashedString("STATS").toUpperCase();
        sGameMenu = XX.texts.getHashedString("GAME_MENU").toUpperCase();
        sPot = XX.texts.getHashedString("POT").toUpperCase();
        sBack = XX.texts.getHashedString("BACK").toUpperCase();
        sTotScore = XX.texts.getHashedString("TOTAL_SCORE").toUpperCase();
        sScore = XX.texts.getHashedString("SCORE").toUpperCase();
        sRewards[0] = XX.texts.getHashedString("PLAYING_HAND").toUpperCase();
        sRewards[1] = XX.texts.getHashedString("WINNING_HAND").toUpperCase();
        sRewards[2] = XX.texts.getHashedString("WIN_CARDS").toUpperCase();
        sRewards[3] = XX.texts.getHashedString("ALL_IN_WIN").toUpperCase();
        sRewards[4] = XX.texts.getHashedString("WIN_TIMES").toUpperCase();
        sRewards[5] = XX.texts.getHashedString("TOTAL").toUpperCase();
        sReallyQuit = XX.texts.getHashedString("REALLY_QUIT_GAME").toUpperCase();
        quitMessage[0] = XX.texts.getHashedString("IF_QUIT_1").toUpperCase();
        quitMessage[1] = XX.texts.getHashedString("IF_QUIT_2").toUpperCase();
        quitMessage[2] = XX.texts.getHashedString("IF_QUIT_3").toUpperCase();
        quitMessage[3] = XX.texts.getHashedString("IF_QUIT_4").toUpperCase();
        quitMessage[4] = XX.texts.getHashedString("IF_QUIT_5").toUpperCase();
        quitMessage[5] = XX.texts.getHashedString("IF_QUIT_6").toUpperCase();
        sWelcome = XX.texts.getHashedString("WELCOME").toUpperCase();
        sCash = XX.texts.getHashedString("CASH").toUpperCase();
        sLose = XX.texts.getHashedString("YOU_LOSE").toUpperCase();
        sCongrat = XX.texts.getHashedString("CONGRAT").toUpperCase();
        buyMore[0] = XX.texts.getHashedString("BUY_MORE_1").toUpperCase();
        buyMore[1] = XX.texts.getHashedString("BUY_MORE_2").toUpperCase();
        buyMore[2] = XX.texts.getHashedString("BUY_MORE_3").toUpperCase();
        playOnNext[0] = XX.texts.getHashedString("PLAY_ON_NEXT_1").toUpperCase();
        playOnNext[1] = XX.texts.getHashedString("PLAY_ON_NEXT_2").toUpperCase();
        playOnNext[2] = XX.texts.getHashedString("PLAY_ON_NEXT_3").toUpperCase();
        actTable = XX.texts.getHashedString("ACT_TABLE").toUpperCase();

    }

//--------------------------------------------------------------------
// constructor
//--------------------------------------------------------------------
    ScreenGame(Canvas canvas, int level)
    {
        // Starts a new game at the given level. GameHandling must be built before Game, because
        // the big blind is read from GameHandling.iBigBlinds at its iLevel, and createPlayers
        // needs both. The mode pair makes the first update load resources and show the welcome
        // dialog, whose Continue then enters MODE_NEW_ROUND.
        Debug.traceIn( "> ScreenGame.ScreenGame()" );
        System.out.println("screengame");

        // Assigns the static field through this, so the static helpers repaint on this canvas.
        this.canvas = canvas;

        resetDistributionCoordinates();

        loadStrings();

        // These fields are static and may still hold values from an earlier screen, so they are
        // reset before play.
        iWaitTime = DEFAULT_WAIT_TIME;
        bPlusPressed = false;
        bMinusPressed = false;
        iKeyPressedDelay = 0;

        GameHandling = new GameHandling( level );
        Game = new Game( GameHandling.iBigBlinds[GameHandling.iLevel] );
        createPlayers();

        mode = MODE_LOADING_RES;
        old_mode = MODE_NEW_ROUND;

        // set button 2 as default
        iSelectedAction = ACTION_2;
    }

    /**
     * Starts a new game when newGame is true, as the level constructor does, or resumes a saved
     * one. When resuming, Game is created without a blind and loadGame replaces mode and seat data
     * from the saved state. createPlayers runs in both cases, so every seat holds a PokerPlayer
     * before loadGame touches them.
     */
    ScreenGame(Canvas canvas, boolean newGame)
    {
        Debug.traceIn( "> ScreenGame.ScreenGame()" );
        System.out.println("screengame");

        this.canvas = canvas;

        resetDistributionCoordinates();

        loadStrings();

        iWaitTime = DEFAULT_WAIT_TIME;
        bPlusPressed = false;
        bMinusPressed = false;
        iKeyPressedDelay = 0;

        GameHandling = new GameHandling( newGame );
        if( newGame )
            Game = new Game( GameHandling.iBigBlinds[GameHandling.iLevel] );
        else
            Game = new Game();

        createPlayers();

        if( newGame )
        {
            mode = MODE_LOADING_RES;
            old_mode = MODE_NEW_ROUND;
        }
        else
        {
            loadGame();
        }

        // Offsets are cleared on both paths so that no slide left over from an earlier screen
        // shifts the table.
        playerPanelYOffset = 0;
        tableYOffset = 0;

        // set button 2 as default
        iSelectedAction = ACTION_2;
    }

    /**
     * Rebuilds a saved game. It loads images first and gives every hole-card and table slot of all
     * five seats a Card marked as dealt before state.loadGame runs. It then reloads faces from the
     * name indexes present afterwards and maps the saved mode to one that can resume. The screen
     * always opens on the welcome dialog, with the mapped mode kept in old_mode for Continue.
     */
    public void loadGame()
    {
        playerPanelYOffset = 0;
        tableYOffset = 0;

        Resources.loadGameResources();

        for(int i = 0; i < 5; i++)
        {
            Game.players[i].cards[0] = new Card( 0, 0 );
            Game.players[i].cards[0].setDistrib( true );
            Game.players[i].cards[1] = new Card( 0, 0 );
            Game.players[i].cards[1].setDistrib( true );
            Game.tableCards[i] = new Card( 0, 0 );
            Game.tableCards[i].setDistrib( true );
        }

        state.loadGame(this);

        // Faces exist for seats 1-4 only, so seat i maps to entry i-1; a name index up to
        // SEX_SEPARATOR gives 'm'.
        char [] playerSex = new char[4];

        for(int i = 1; i < 5; i++)
        {
            if(Game.players[i].nameIndx <= SEX_SEPARATOR)
                playerSex[i-1] = 'm';
            else
                playerSex[i-1] = 'w';
        }

        Resources.loadPlayerFaces(playerSex);

        // A save taken while dealing resumes at the blinds, since every card is already marked
        // dealt. A save taken in the quit dialog resumes in the game-over screen. iPutBlinds
        // becomes 0 only when resuming at the blinds and 2 otherwise, so keyPrPause returns to
        // old_mode rather than to the blinds.
        if(mode == MODE_DISTRIBUTION) mode = MODE_PUT_BLINDS;
        if(mode == MODE_REALLY_QUIT_GAME) mode = MODE_GAME_OVER;
        iPutBlinds = (mode == MODE_PUT_BLINDS) ? 0 : 2;

        old_mode = mode;
        // Keeps Continue from reopening the welcome dialog itself; a save taken there starts a new
        // round instead.
        if(old_mode == MODE_WELCOME) old_mode = MODE_NEW_ROUND;

        mode = MODE_WELCOME;
        iSelectedAction = ACTION_1;
    }

    /**
     * The flying card starts again at the top-left corner (0,0). This is called on construction,
     * whenever a card lands and after each dealing stage.
     */
    private void resetDistributionCoordinates()
    {
        iDistributionX = 0;
        iDistributionY = 0;
    }

    /**
     * Returns true if any seat below ix already has STYLE_BOJKO. createPlayers builds seats in
     * order, so seats 0..ix-1 exist when createStyle(ix) asks.
     */
    public boolean bojkoAlreadyIs(int ix)
    {
        boolean value = false;

        for(int i = 0; i < ix; i++)
            if(Game.players[i].iPlayingStyle == PokerPlayer.STYLE_BOJKO)
                value = true;

        return value;
    }

    /**
     * Draws from Common.getRandomUInt(10) and maps the draw through the cumulative thresholds of
     * the current GameHandling.iLevel. At level 2, a draw of 4 is not below 3 but is below 6,
     * giving STYLE_SAKAL. At level 7, a draw of 7 gives STYLE_AGRESIVNY. A level outside 0..7
     * matches no case and returns 0.
     */
    public int createStyle(int i)
    {
        int style = 0;
        int random = Common.getRandomUInt(10);

        switch( GameHandling.iLevel )
        {
            case 0:
                // Forcing the draw to 4 picks STYLE_LOOSER, so level 0 gets at most one
                // STYLE_BOJKO among the computer seats.
                if(bojkoAlreadyIs(i)) random = 4;
                if( random < 5 ) style = PokerPlayer.STYLE_LOOSER;
                else
                    style = PokerPlayer.STYLE_BOJKO;
                break;
            case 1:
                if( random < 3 ) style = PokerPlayer.STYLE_LOOSER;
                else if( random < 5 ) style = PokerPlayer.STYLE_BOJKO;
                else
                    style = PokerPlayer.STYLE_SAKAL;
                break;
            case 2:
                if( random < 3 ) style = PokerPlayer.STYLE_LOOSER;
                else if( random < 6 ) style = PokerPlayer.STYLE_SAKAL;
                else if( random < 8 ) style = PokerPlayer.STYLE_BOJKO;
                else
                    style = PokerPlayer.STYLE_OPATRNY;
                break;
            case 3:
                if( random < 2 ) style = PokerPlayer.STYLE_LOOSER;
                else if( random < 4 ) style = PokerPlayer.STYLE_OPATRNY;
                else if( random < 6 ) style = PokerPlayer.STYLE_BOJKO;
                else if( random < 8 ) style = PokerPlayer.STYLE_SAKAL;
                else
                    style = PokerPlayer.STYLE_AGRESIVNY;
                break;
            case 4:
                if( random < 2 ) style = PokerPlayer.STYLE_BOJKO;
                else if( random < 4 ) style = PokerPlayer.STYLE_OPATRNY;

                else if( random < 6 ) style = PokerPlayer.STYLE_AGRESIVNY;
                else if( random < 8 ) style = PokerPlayer.STYLE_SAKAL;

                else
                    style = PokerPlayer.STYLE_KOMBINACIA;
                break;
            case 5:
                if( random < 5 ) style = PokerPlayer.STYLE_KOMBINACIA;
                else if( random < 7 ) style = PokerPlayer.STYLE_OPATRNY;

                else if( random < 8 ) style = PokerPlayer.STYLE_AGRESIVNY;
                else if( random < 9 ) style = PokerPlayer.STYLE_SAKAL;

                else
                    style = PokerPlayer.STYLE_BOJKO;
                break;
            case 6:
                if( random < 5 ) style = PokerPlayer.STYLE_KOMBINACIA;
                else if( random < 7 ) style = PokerPlayer.STYLE_OPATRNY;
                else if( random < 8 ) style = PokerPlayer.STYLE_AGRESIVNY;
                else
                    style = PokerPlayer.STYLE_BOJKO;
                break;
            case 7:
                if( random < 4 ) style = PokerPlayer.STYLE_KOMBINACIA;
                else if( random < 7 ) style = PokerPlayer.STYLE_OPATRNY;
                else
                    style = PokerPlayer.STYLE_AGRESIVNY;
                break;
        }

        return style;

    }


    /**
     * Replaces all five PokerPlayer objects. Seat 0 gets only the starting money; seats 1-4 also
     * get a style and a name index. It then loads four faces by seat sex and resets the dealer to
     * seat 0, so it serves both a new game and a new table.
     */
    public void createPlayers()
    {
        int tmpPlayerNameIndex;
        char[] playerSex = new char[4];

        Game.players[0] = new PokerPlayer( GameHandling.iMoneyPerPlayer );

        for( int i = 1; i < 5; i++ )
        {
            // The style is drawn first, so bojkoAlreadyIs sees only seats built earlier in this
            // loop.
            int style = createStyle(i);
//--------------------------------------------------------------------
// get players names
//--------------------------------------------------------------------
            tmpPlayerNameIndex = Common.getRandomUInt( 16 );

            while( i > 0 && checkNames( i, tmpPlayerNameIndex )) tmpPlayerNameIndex = Common.getRandomUInt( 16 );

            // The name index was redrawn until checkNames found it unused by seats 1..i-1, so the
            // four computer names are distinct. With 16 names for 4 seats, the redraw loop always
            // has free values to find.
            Game.players[i] = new PokerPlayer( tmpPlayerNameIndex, GameHandling.iMoneyPerPlayer, style );

            if(tmpPlayerNameIndex <= SEX_SEPARATOR)
                playerSex[i-1] = 'm';
            else
                playerSex[i-1] = 'w';
        }

        Resources.loadPlayerFaces(playerSex);

        // first dealer
        iDealerIndex = 0;
    }

    /**
     * Returns true when value equals the nameIndx of a seat in 1..count-1. Seat 0 is never
     * compared, and for count 1 the loop is empty, so seat 1 accepts its first draw.
     */
    private boolean checkNames(int count, int value)
    {
        for(int i = 1; i < count; i++)
        {
            if (value == Game.players[i].nameIndx) return true;
        }
        return false;
    }

    public int getActualMode()
    {
        return mode;
    }

    public String getActualModeName()
    {
        return "Screen game";
    }

    /**
     * Pauses the table from outside the key path. It returns at once when already paused or on the
     * welcome dialog, so old_mode is never overwritten with those modes. state.saveGame and
     * saveTable run before mode changes, unlike the soft-key path in keyPressed, which completes
     * the dealing first.
     */
    public void invokeGameMenu()
    {
        if ( mode == MODE_PAUSE || mode == MODE_WELCOME ) return;
        state.saveGame(this);
        state.saveTable(this);
        iSelectedSubMenuItem = ITEM_CONTINUE;
        old_mode = mode;

        // Chooses the resume mode from whose turn it is: a computer seat resumes in MODE_PLAYING
        // and the human in MODE_MOVING_UP.
        if ( old_mode == MODE_DISTRIBUTION )
        {
            // resume with the computer players or with the human player's move
            if ( actualPlayer != 0 )
            {
                old_mode = MODE_PLAYING;
            }
            else
            {
                old_mode = MODE_MOVING_UP;
            }
        }

        if ( mode == MODE_DISTRIBUTION )
        {
            // Marks every card dealt and sets MODE_PUT_BLINDS with iPutBlinds 0. mode is then
            // overwritten with MODE_PAUSE, and keyPrPause later resumes at the blinds because
            // iPutBlinds is below 2.
            skipCardDistribution();
        }

        mode = MODE_PAUSE;

        // Stop() is called on XX.soundManager before the pause menu shows. The repaint and
        // serviceRepaints draw that menu immediately rather than on the next update.
        XX.soundManager.Stop();
        canvas.repaint();
        canvas.serviceRepaints();
    }

//--------------------------------------------------------------------
// update
//--------------------------------------------------------------------
    public void update( long timeElapsed )
    {
        // Runs one state-machine step per call; timeElapsed is not read. Before dispatching,
        // iPlayerBet is raised to the current minimum: the blind when nothing has been raised this
        // phase, otherwise Game.iRaise. With iBlind 200, iRaise 0 and iPlayerBet 100, it becomes
        // 200.
        if(Game.iRaise == 0)
        {
            if(iPlayerBet < Game.iBlind)
                iPlayerBet = Game.iBlind;
        }
        else
        {
            if(iPlayerBet < Game.iRaise)
                iPlayerBet = Game.iRaise;
        }

        switch(mode)
        {
            case MODE_NEW_ROUND:
                // A new round starts only while the human and at least one computer seat still
                // have chips; otherwise the game-over screen is shown.
                if (isEndOfGame() == false)
                {
                    iWaitTime = DEFAULT_WAIT_TIME;
                    // Game.nextRound runs before generateCards and setBlinds, so cards and blind
                    // seats are set for the new round. Setting iPutBlinds to 0 makes
                    // MODE_PUT_BLINDS post both blinds after dealing.
                    Game.nextRound();

                    generateCards();
                    iPutBlinds = 0;
                    setBlinds();

                    // paintTable raises this count as the phase advances; 0 hides all five table
                    // cards for the new deal.
                    iShownCardsCount = 0; //for paint()
                    canvas.repaint();
                    canvas.serviceRepaints();

                    // Dealing starts at the seat after the dealer, wrapping from 4 to 0 and
                    // skipping seats that are not playing. Dealer 4 gives seat 0, and dealer 1
                    // with seat 2 out gives seat 3.
                    if( iDealerIndex < 4 )
                        actualPlayer = iDealerIndex + 1;
                    else
                        actualPlayer = 0;

                    while( !Game.players[actualPlayer].playing )
                    {
                        actualPlayer += 1;
                        if( actualPlayer == 5 ) actualPlayer = 0;
                    }

                    iDistributionRound = 0;

                    step = 0;
                    mode = MODE_DISTRIBUTION;
                }
                else
                {
                    // The mode ends as MODE_GAME_OVER either way, and both branches save game and
                    // table so the result is stored before the player leaves the screen.
                    if( playerPanelYOffset != 0 )
                        mode = MODE_MOVING_DOWN;

                    mode = MODE_GAME_OVER;
                    iSelectedAction = ACTION_1;

                    if(Game.players[0].iChips == 0)
                    {
                        state.saveGame(this);
                        state.saveTable(this);
                    }
                    else
                    {
                        state.saveGame(this);
                        state.saveTable(this);
                        iSelectedAction = ACTION_1;
                    }
                }
                break;

            case MODE_DISTRIBUTION:
                iPutBlinds = 0;
                // paintCardDistribution advances iDistributionRound as cards land, so update only
                // watches for stage 3. Otherwise it forces the next animation frame, or with
                // bSkipOn jumps straight to the blinds.
                if(iDistributionRound == 3) // all cards dealt, blinds come next
                {
                    iPutBlinds = 0;
                    mode = MODE_PUT_BLINDS;
                }
                else
                {
                    canvas.repaint();
                    canvas.serviceRepaints();
                    if( bSkipOn )
                    {
                        skipCardDistribution();
                    }
                }
                break;

            case MODE_PLAYING:
                // Game.game_mode reaches GAME_END_ROUND through nextGameMode, or through
                // nextPlayer when no seat can act. Hands are then evaluated and the round-over
                // screen is shown.
                if(Game.game_mode < Game.GAME_END_ROUND)
                    playingRound();

                if(Game.game_mode == Game.GAME_END_ROUND)
                {
                    Game.checkPlayersHands();
                    Game.evaluation();
                    mode = MODE_ROUND_OVER;

                    canvas.repaint();
                    canvas.serviceRepaints();
                }

                canvas.repaint();
                canvas.serviceRepaints();
                break;

            case MODE_ROUND_OVER:
                canvas.repaint();
                canvas.serviceRepaints();
                break;

            case MODE_GAME_OVER:
                canvas.repaint();
                canvas.serviceRepaints();
                break;

            case MODE_STATISTICS:
                canvas.repaint();
                canvas.serviceRepaints();
                break;

            // Loads the table images on the first step after construction or after a new table. It
            // then opens the welcome dialog with Continue selected and starts or stops music
            // according to Settings.bMusic.
            case MODE_LOADING_RES:
                Resources.loadGameResources();
                mode = MODE_WELCOME;
                iSelectedAction = ACTION_2;
                canvas.repaint();
                canvas.serviceRepaints();
                if(Settings.bMusic)
                {
                    XX.soundManager.Stop();
                    XX.soundManager.SetSoundOn(true);
                    XX.soundManager.Play(XX.MUSIC_MENU_ID, -1);
                }
                else
                {
                    XX.soundManager.Stop();
                    XX.soundManager.SetSoundOn(false);
                }
                break;

            case  MODE_PAUSE:
                canvas.repaint();
                canvas.serviceRepaints();
                break;

            // Posts one blind per update call, so each blind is drawn on its own frame. After both
            // are posted, betting starts with step 0. If the seat after the big blind is the human
            // (actualPlayer 0), the option buttons slide up at once.
            case  MODE_PUT_BLINDS:
                tableYOffset = 0;
                playerPanelYOffset = 0;
                if( iPutBlinds < 2 )
                {
                    putBlinds();
                }
                else
                {
                    step = 0;
                    mode = MODE_PLAYING;
                    if( actualPlayer == 0 )
                    {
                        mode = MODE_MOVING_UP;
                        iSelectedAction = ACTION_1;
                    }
                }
                canvas.repaint();
                canvas.serviceRepaints();
                break;

            // A folded human has nothing to choose, so control returns to the computer seats.
            case MODE_MOVING_UP:
                if(Game.players[0].fold == true)
                {
                    mode = MODE_PLAYING;
                    return;
                }

                for(int i = 0; i < 5; i++)
                    Game.players[i].active = false;

                final int buttons = 3;

                // Each call raises panel and table by a quarter of the panel image height until
                // both reach their targets. The panel target is three button rows; the table
                // target puts the upper seat row right below the top bar. With iBorderOffH 20 and
                // a 32-pixel panel image, the panel goes 0, 8, ..., 56, 64 and is then clamped to
                // 60.
                if(playerPanelYOffset < buttons * Resources.iBorderOffH)
                    playerPanelYOffset += Resources.imgPlayerPanel.getHeight()/4;
                else
                    playerPanelYOffset = buttons * Resources.iBorderOffH;

                if(tableYOffset < (Defines.HEIGHT - Resources.iTableH)/2 - Resources.iTableH/3 - Resources.iUpperPanelH)
                    tableYOffset += Resources.imgPlayerPanel.getHeight()/4;
                else
                    tableYOffset = (Defines.HEIGHT - Resources.iTableH)/2 - Resources.iTableH/3 - Resources.iUpperPanelH;

                // The human's move begins only when both offsets sit exactly on their targets. The
                // clamping above makes that happen on the call after a target is passed.
                if (playerPanelYOffset == buttons * Resources.iBorderOffH &&
                        tableYOffset == (Defines.HEIGHT - Resources.iTableH)/2 - Resources.iTableH/3 - Resources.iUpperPanelH)
                {
                    mode = MODE_PLAYER_MOVE;
                    Game.players[0].active = true;
                    iSelectedAction = ACTION_1;
                }

                canvas.repaint();
                canvas.serviceRepaints();
                break;

            case MODE_MOVING_DOWN:
                for(int i = 0; i < 5; i++)
                    Game.players[i].active = false;

                // Moves back down by the same quarter-height step. The panel test is >= 0, so the
                // panel can dip below zero for one call before being set to 0: from 60 in steps of
                // 8 it goes 52, ..., 4, -4, 0. continuePlaying runs on the call where both offsets
                // are exactly 0.
                if ( playerPanelYOffset >= 0 ) playerPanelYOffset -= Resources.imgPlayerPanel.getHeight()/4;
                else
                    playerPanelYOffset = 0;

                if ( tableYOffset > 0) tableYOffset -= Resources.imgPlayerPanel.getHeight()/4;
                else
                    tableYOffset = 0;

                if (playerPanelYOffset == 0 && tableYOffset == 0) continuePlaying();

                canvas.repaint();
                canvas.serviceRepaints();
                break;

            case  MODE_WELCOME:
                canvas.repaint();
                canvas.serviceRepaints();
                break;

            case  MODE_REALLY_QUIT_GAME:
                canvas.repaint();
                canvas.serviceRepaints();
                break;

            case MODE_FINAL_SCORE:
                canvas.repaint();
                canvas.serviceRepaints();
                break;

            // If the turn has already moved off the human, the table resumes computer play.
            case MODE_PLAYER_MOVE:
                if(actualPlayer != 0)
                {
                    mode = MODE_PLAYING;
                    return;
                }

                // The buttons must already be raised. If either offset is 0, for example after the
                // blinds or painting zeroed it, the panel slides up again first.
                if( playerPanelYOffset != 0 && tableYOffset != 0 )
                {
                    // action 1 = bet, action 2 = raise
                    if( bPlusPressed == true )
                    {
                        iKeyPressedDelay++;
                        // In betting, iPlayerBet is the whole bet, so it may rise by 100 only
                        // while staying below the chips. In raising, it is the raise on top of the
                        // call, so the limit includes the call. With iBetPerPlayer 400, iActualBet
                        // 200 and iPlayerBet 300, the sum 300+400-200+100 = 600 must stay below
                        // the chips before 400 is accepted.
                        if(Game.players[0].iPlayerAction == PokerPlayer.ACTION_BETTING)
                        {
                            if((iPlayerBet + 100 < Game.players[0].iChips) && iKeyPressedDelay == 5)
                            {
                                iPlayerBet += 100;
                                iKeyPressedDelay = 0;
                            }
                        }
                        if(Game.players[0].iPlayerAction == PokerPlayer.ACTION_RAISING)
                        {
                            if((iPlayerBet + Game.iBetPerPlayer - Game.players[0].iActualBet + 100 < Game.players[0].iChips) && iKeyPressedDelay == 5)
                            {
                                iPlayerBet += 100;
                                iKeyPressedDelay = 0;
                            }
                        }
                    }

                    if( bMinusPressed == true )
                    {
                        iKeyPressedDelay++;

                        if(Game.players[0].iPlayerAction == PokerPlayer.ACTION_BETTING)
                        {
                            // The lower bound is the blind for a bet and Game.iRaise for a raise,
                            // and a step is taken only when the result stays strictly above it. If
                            // a step is refused while the counter is at 5, the counter keeps
                            // growing and no further step happens until a release resets it.
                            if((iPlayerBet - 100 > Game.iBlind) && iKeyPressedDelay == 5)
                            {
                                iPlayerBet -= 100;
                                iKeyPressedDelay = 0;
                            }
                        }
                        if(Game.players[0].iPlayerAction == PokerPlayer.ACTION_RAISING)
                        {
                            if((iPlayerBet - 100 > Game.iRaise) && iKeyPressedDelay == 5)
                            {
                                iPlayerBet -= 100;
                                iKeyPressedDelay = 0;
                            }
                        }
                    }
                    canvas.repaint();
                    canvas.serviceRepaints();
                }
                else
                {
                    mode = MODE_MOVING_UP;
                    return;
                }
                canvas.repaint();
                canvas.serviceRepaints();
                break;
        }
    }

    /**
     * Counts computer seats with chips left, starting from four. The game ends when the human has
     * no chips or no computer seat has chips. With chips 500, 0, 0, 0, 0 for seats 0-4 it returns
     * true, and paintGameOver then shows the winning text because seat 0 still has chips.
     */
    public boolean isEndOfGame()
    {
        int iPlayingCPUPlayers = 4;

        for(int i = 4; i > 0; i--)
            if(Game.players[i].iChips == 0) iPlayingCPUPlayers--;

        if (Game.players[0].iChips == 0 || iPlayingCPUPlayers == 0 ) return true;
        else
            return false;
    }

    /**
     * Finds the blind seats from the dealer with two nextPlayer calls, so seats that have folded,
     * are all in or are not playing are passed over. As side effects, actualPlayer is left on the
     * big blind, step grows by at least two and every seat passed gets ACTION_SETTING; callers
     * reset step afterwards.
     */
    public static void setBlinds()
    {
        actualPlayer = iDealerIndex;
        nextPlayer(); // nastavi actualPlayer
        iSBIndex = actualPlayer;
        nextPlayer(); // nastavi actualPlayer
        iBBIndex = actualPlayer;
    }

    /**
     * Takes one blind per call, chosen by iPutBlinds, and must be called twice in order. The
     * small-blind call leaves actualPlayer on the big-blind seat via nextPlayer, and the big-blind
     * call leaves it on the first seat to act. The previous seat's highlight is cleared first.
     */
    public void putBlinds()
    {
        Game.players[actualPlayer].active = false;
        // iPutBlinds == 0 znamena ze sme nulty krat a tak dalej
        if(iPutBlinds == 0)
        {
            actualPlayer = iDealerIndex;
            nextPlayer(); // nastavi actualPlayer
            Game.players[actualPlayer].active = true;
            iSBIndex = actualPlayer;
            // A seat holding no more than the half blind goes all in with everything it has. With
            // iBlind 200 the small blind is 100, so a seat holding 80 puts in 80 and is marked
            // bAllIn.
            if(Game.players[actualPlayer].iChips <= Game.iBlind / 2)
            {
                Game.addToPot(Game.players[actualPlayer].iChips);

                Game.players[actualPlayer].addBet(Game.players[actualPlayer].iChips);
                Game.players[actualPlayer].iChips = 0;

                Game.players[actualPlayer].bAllIn = true;
            }
            else
            {
                Game.players[actualPlayer].removeChips(Game.iBlind / 2);
                Game.addToPot(Game.iBlind / 2);

                Game.players[actualPlayer].addBet(Game.iBlind/2);
            }
            // small blind
            canvas.repaint();
            canvas.serviceRepaints();
            nextPlayer(); // nastavi actualPlayer
            if( !bSkipOn )
                waiter();
        }

        if(iPutBlinds == 1)
        {
            Game.players[actualPlayer].active = true;
            iBBIndex = actualPlayer;
            // The same rule applies to the full blind: a seat with 150 chips facing a blind of 200
            // pays 150 and goes all in.
            if(Game.players[actualPlayer].iChips <= Game.iBlind)
            {
                Game.addToPot(Game.players[actualPlayer].iChips);

                Game.players[actualPlayer].addBet(Game.players[actualPlayer].iChips);
                Game.players[actualPlayer].iChips = 0;

                Game.players[actualPlayer].bAllIn = true;
            }
            else
            {
                Game.players[actualPlayer].removeChips( Game.iBlind );
                Game.addToPot(Game.iBlind);

                Game.players[actualPlayer].addBet( Game.iBlind );
            }
            // big blind
            canvas.repaint();
            canvas.serviceRepaints();
            nextPlayer();
            if( !bSkipOn )
                waiter();
        }
        // Counts calls rather than completed blocks, so iPutBlinds is 2 after the second call and
        // update then starts betting.
        iPutBlinds++;
    }

    /**
     * Busy-waits on whole seconds from System.currentTimeMillis and blocks the caller meanwhile,
     * which is why callers repaint with serviceRepaints first. Both readings are truncated, so the
     * real wait lies between iWaitTime-1 and iWaitTime seconds: with 1 second and a start at 12.9
     * s, it returns at 13.0 s. An iWaitTime of 0 returns at once.
     */
    public static void waiter()
    {
        int start = (int)(System.currentTimeMillis() / 1000);
        int end = (int)(System.currentTimeMillis() / 1000);

        while( end - start < iWaitTime )
        {
            end = (int)(System.currentTimeMillis() / 1000);
        }
    }

    /**
     * Plays one turn per call. The phase ends when all bets match (compareBets) and step shows the
     * turn has moved at least five times since the phase began. Because nextPlayer also counts
     * skipped seats, five moves means the turn has gone all the way around the table.
     */
    public static void playingRound()
    {
        if( Game.compareBets() && step >= 5 )
        {   nextGameMode();
            return;
        }

        System.out.println("aktivny hrac: " + actualPlayer);

        // Highlights only the computer seat whose turn it is; the human's highlight is handled by
        // the sliding panel.
        for(int i = 1; i < Game.players.length; i++)
        {
            if (actualPlayer !=  i)
                Game.players[i].active = false;
        else
            Game.players[i].active = true;
        }

        Game.players[0].active = false;

        if( actualPlayer != 0 && mode != MODE_PLAYING )
            mode = MODE_PLAYING;

        // only at start of round
        if (step == 0)
        {
            // At the first turn of a phase, the table and hands are evaluated again for the cards
            // now visible.
            Game.checkTable();
            Game.checkPlayersHands();
        }

        // if player fold no sense to call him
        if( actualPlayer == 0 && Game.players[0].fold == false )
        {
            // On the human's turn, the option buttons slide up, the action resets to
            // ACTION_SETTING and the amount is preset to the blind or, after a raise, to
            // Game.iRaise. A folded human falls through to the recursive call at the end.
            System.out.println("****************************************\nplayer 0: ");
            mode = MODE_MOVING_UP;
            iSelectedAction = ACTION_1;
            Game.players[0].iPlayerAction = PokerPlayer.ACTION_SETTING;

            System.out.println("raise: " + Game.iRaise + " -------------------------------------------------------");

            if(Game.iRaise == 0)
                iPlayerBet = Game.iBlind;
            else
                iPlayerBet = Game.iRaise;

            return;
        }

        canvas.repaint();
        canvas.serviceRepaints();

        // This pause is skipped when bSkipOn is set; the pause after the computer's move below is
        // not.
        if( !bSkipOn )
            waiter();

        if(actualPlayer != 0)
        {
            // The computer decides and acts inside Game.calculatePlayerMove, and the repaint shows
            // its action label before the pause. The turn then moves on, and the phase-end test
            // runs again so a phase can close within the same call.
            Game.calculatePlayerMove(actualPlayer);
            canvas.repaint();
            canvas.serviceRepaints();

            waiter();

            nextPlayer();

            // pointer active

            for(int i = 1; i < Game.players.length; i++)
            {
                if (actualPlayer !=  i)
                    Game.players[i].active = false;
                else
                    Game.players[i].active = true;
            }

            if( Game.compareBets() && step >= 5 )
            {   nextGameMode();
                return;
            }
        }
        else
        {
            // Reached only for seat 0 after the human has folded, since the not-folded case
            // returned above; the method starts over.
            playingRound();
        }
    }

//--------------------------------------------------------------------
// variables
//--------------------------------------------------------------------
    public static boolean bNextGameMode = false;
    /**
     * Temporary deck shared by generateCards and checkCards, set to null once the cards are handed
     * out.
     */
    private Card [] cardArray;
    /**
     * Number of face-up table cards. paintTable sets it from Game.game_mode, and update resets it
     * to 0 for each new round.
     */
    int iShownCardsCount;
    /**
     * Amount the human is choosing: the whole bet in ACTION_BETTING, or the raise on top of the
     * call in ACTION_RAISING.
     */
    public static int iPlayerBet;

//--------------------------------------------------------------------
// method for correct showing next game modes
//--------------------------------------------------------------------
    public static void nextGameMode()
    {
        // Before the round ends, it advances Game.game_mode one phase and sets bNextGameMode so
        // paintUpperSheet shows the phase banner once. It then waits and gives the turn to the
        // first seat after the dealer that can act. Once the round has ended, each call moves the
        // screen on: playing to round over, round over to statistics, and any other mode, such as
        // final score, to a new round with the next dealer. In every case step is reset and
        // Game.nextGameMode runs.
        if( Game.game_mode < Game.GAME_END_ROUND )
        {
            Game.game_mode++;

            // Starting from the dealer, the nextPlayer call after the pause lands on the first
            // seat after the dealer that can still act.
            actualPlayer = iDealerIndex;

            // displayed new message when change game mode
            bNextGameMode = true;
            canvas.repaint();
            canvas.serviceRepaints();

            waiter();
            nextPlayer();
        }
        else
        {
            if(mode == MODE_PLAYING || mode == MODE_PLAYER_MOVE)
            {
                mode = MODE_ROUND_OVER;
                for(int i = 0; i < Game.players.length; i++)
                    Game.players[i].active = false;
            }
            else if( mode == MODE_ROUND_OVER )
                 mode = MODE_STATISTICS;
            else
            {
                mode = MODE_NEW_ROUND;
                nextDealer();
                setBlinds();
            }
        }

        step = 0;
        Game.nextGameMode();
    }

    /**
     * Moves the dealer one seat, wrapping from 4 to 0, and recurses past seats whose playing flag
     * is false. Dealer 3 with seat 4 out becomes 0.
     */
    public static void nextDealer()
    {
        if(iDealerIndex < 4)
            iDealerIndex++;
        else
            iDealerIndex = 0;

        // set next player who is actualy playing
        if(Game.players[iDealerIndex].playing == false)
        {
            nextDealer();
        }
    }

    /**
     * Fixed deal: seats receive consecutive pairs, and the card index advances for every seat
     * whether it is playing or not, so table cards always come from entries 10 to 14. Unlike
     * generateCards, it does not check for duplicate cards.
     */
    private void TESTgenerateCards()
    {
        cardArray = new Card[15];
        cardArray[0] = new Card( 0, 1 );
        cardArray[1] = new Card( 0, 2 );
        cardArray[2] = new Card( 3, 1 );
        cardArray[3] = new Card( 2, 2 );
        cardArray[4] = new Card( 3, 3 );
        cardArray[5] = new Card( 2, 2 );
        cardArray[6] = new Card( 3, 0 );
        cardArray[7] = new Card( 2, 1 );
        cardArray[8] = new Card( 3, 2 );
        cardArray[9] = new Card( 2, 1 );
        cardArray[10] = new Card( 0, 3 );
        cardArray[11] = new Card( 0, 4 );
        cardArray[12] = new Card( 4, 1 );
        cardArray[13] = new Card( 10, 2 );
        cardArray[14] = new Card( 7, 2 );

        int cardIndx = 0;
        for ( int i = 0; i < 5; i++ )
        {
            if ( Game.players[i].isPlaying() == true )
                Game.players[i].setCards( cardArray[cardIndx], cardArray[cardIndx+1] );

            cardIndx += 2;
        }

        System.out.println("stol: ");
        for (int i = 0; i < 5; i++)
        {
            Game.tableCards[i] = cardArray[cardIndx+i];
            System.out.print( cardArray[cardIndx+i].getCardString() + ",  " );
        }

        cardArray = null;
        System.out.println("");
        System.gc();
    }

    /**
     * Draws seven cards plus two per playing seat, redrawing each one until no earlier card has
     * the same getCardString. Pairs go to playing seats in seat order and the next five go to the
     * table. With all five seats playing, 17 cards are drawn, the seats take entries 0-9 and the
     * table takes 10-14.
     */
    private void generateCards()
    {
        int numberOfCards = 7;
        for (int i = 0; i < 5; i++)
        {
            if (Game.players[i].isPlaying() == true)
                numberOfCards += 2;
        }

        cardArray = new Card [numberOfCards];

        for (int i = 0; i < numberOfCards; i++)
        {
            Card tmpCard;

            // Value comes from 13 choices and colour from 4, giving 52 distinct cards against at
            // most 17 drawn, so the redraw loop always has unused cards to find.
            tmpCard = new Card( Common.getRandomUInt(13), Common.getRandomUInt(4) );

            while( i > 0 && checkCards( i, tmpCard ))
            {
                tmpCard = new Card( Common.getRandomUInt(13), Common.getRandomUInt(4) );
            }

            cardArray[i] = tmpCard;
        }

        int cardIndx = 0;
        for (int i = 0; i < 5; i++)
        {
            if (Game.players[i].isPlaying() == true)
            {
                Game.players[i].setCards(cardArray[cardIndx], cardArray[cardIndx + 1]);
                cardIndx += 2;
            }
        }

        System.out.println("stol: ");
        for (int i = 0; i < 5; i++)
        {
            Game.tableCards[i] = cardArray[cardIndx+i];
            System.out.print( cardArray[cardIndx+i].getCardString() + ",  ");
        }

        cardArray = null;
        System.gc();
    }

    /**
     * Returns true if card matches any of the first count deck entries by getCardString.
     * generateCards passes its loop index, so only cards already drawn are compared.
     */
    private boolean checkCards(int count, Card card)
    {
        for(int i = 0; i < count; i++)
        {
            if(card.getCardString().equals( cardArray[i].getCardString() )) return true;
        }
        return false;
    }

    /**
     * Draws the screen for the current mode by combining several layers per mode; the order of
     * calls inside each case decides what is drawn on top.
     */
    public void paint( Graphics GraphicsCon )
    {
        switch (mode)
        {
            case MODE_ROUND_OVER:
                paintGame(GraphicsCon);
                paintWin(GraphicsCon);
                break;

            case MODE_DISTRIBUTION:
                paintGame(GraphicsCon);
                // Forces the pre-flop phase while dealing, so paintPlayers draws computer cards as
                // backs. paintCardDistribution stops once all three dealing stages are done.
                Game.game_mode = Game.GAME_START;

                if( iDistributionRound < 3 )
                {
                    paintCardDistribution(GraphicsCon);
                }
                break;

            case MODE_PLAYING:
            case MODE_PLAYER_MOVE:
            case MODE_MOVING_UP:
            case MODE_MOVING_DOWN:
                paintGame(GraphicsCon);
                break;

            case MODE_PAUSE:
                paintPause(GraphicsCon);
                break;

            case MODE_LOADING_RES:
                paintGameLoading(GraphicsCon);
                break;

            // The blinds screen is always drawn with the table and the panel at rest.
            case  MODE_PUT_BLINDS:
                tableYOffset = 0;
                playerPanelYOffset = 0;
                paintGame(GraphicsCon);
                break;

            case MODE_STATISTICS:
                Resources.paintControls(GraphicsCon, 2);
                paintStats(GraphicsCon);
                paintUpperSheet(GraphicsCon);
                break;

            case  MODE_GAME_OVER:
                paintGame(GraphicsCon);
                paintGameOver(GraphicsCon);
                break;

            case  MODE_REALLY_QUIT_GAME:
                paintGame(GraphicsCon);
                paintReallyQuit(GraphicsCon);
                Resources.paintControls(GraphicsCon, 10);
                break;

            case MODE_WELCOME:
                Resources.paintBackground(GraphicsCon);
                // The welcome dialog is drawn over the table and seats, covered by the raster, but
                // with no cards, since paintPlayers returns before the cards in MODE_WELCOME.
                GraphicsCon.drawImage(Resources.imgTable, (Defines.WIDTH - Resources.iTableW)/2, (Defines.HEIGHT - Resources.iTableH)/2 - tableYOffset, 0);
                paintPlayers(GraphicsCon);
                paintRaster(GraphicsCon);
                paintWelcomeScreen(GraphicsCon);
                break;

            case MODE_FINAL_SCORE:
                paintGame(GraphicsCon);
                paintRaster(GraphicsCon);
                paintFinalScore(GraphicsCon);
                break;
        }

        // free screen space for future resolutions - black rectangle
        GraphicsCon.setColor(0);
        GraphicsCon.fillRect(0, Defines.HEIGHT, Defines.WIDTH, Defines.HEIGHT);
    }

    /**
     * Final score dialog for the finished round. The box lists one reward per row, each value
     * derived at paint time from the round's flags.
     */
    public void paintFinalScore(Graphics GraphicsCon)
    {
        GraphicsCon.drawImage( Resources.imgUpperPanel, 0, 0, 0 );

        // Bar width is counted in border tiles, two fewer than fit, and centred. With WIDTH 240
        // and 16-pixel tiles, that is 13 tiles, 208 pixels starting at x 16.
        int iBordersOnBar = Defines.WIDTH/Resources.iBorderOffW - 2;
        // calculate border start x position to have it centered on screen
        int iPosBordX = (Defines.WIDTH - iBordersOnBar * Resources.iBorderOffW)/2;
        int iPosBordY = (Resources.iUpperPanelH - Resources.iBorderOffH)/2;

        Resources.paintBorder( 2, true, iBordersOnBar, iPosBordX, iPosBordY, GraphicsCon);

        // paint text in middle of up border
        iPosBordY = (Resources.iUpperPanelH - Resources.iBorderOffH)/2;
        String message = "";
        // The total adds this round's score, which reaches GameHandling only when fire is pressed
        // in MODE_FINAL_SCORE.
        message = sTotScore + ": " + (Game.iThisRoundScore + GameHandling.iScore);
        Fonts.drawStr(message, (Defines.WIDTH - Fonts.strWidth(message))/2, iPosBordY + (Resources.iBorderOffH - Resources.iFont1H)/2, GraphicsCon);

        // playing screen
        int iBarsX = (Defines.WIDTH / Resources.iInfoBarW) - 2;
        int iBarsY = 14;

        Resources.paintMenuBG(iBarsX, iBarsY, sScore + ": ", GraphicsCon);

        // inside
        int iLineX = (Defines.WIDTH - Resources.iInfoBarW * iBarsX) / 2;
        int iLineY = (Defines.HEIGHT - Resources.iInfoBarH * iBarsY) / 2;

        // Text rows are spaced iLineH/10 apart, so with 10-pixel info bars iLineH is 120 and rows
        // are 12 pixels apart. The total row (i 6) is pushed 15 pixels lower.
        int iLineW = (Resources.iInfoBarW * 12);
        int iLineH = (Resources.iInfoBarH * 12);

        String message2 = "";
        String sLine = "";

        for(int i = 0; i < 7; i++)
        {
            if(i == 0)
            {
                sLine = sRewards[0] + ":";
                if(Game.bPointsForFold)
                    message2 = "+ 2";
                else
                    message2 = "+ 0";
            }
            if(i == 1)
            {
                sLine = sRewards[1] + ":";
                if(Game.players[0].bWin)
                    message2 = "+ 4";
                else
                    message2 = "+ 0";
            }
            if(i == 2)
            {
                sLine = sRewards[2] + ":";
                if(Game.players[0].bWin && !Game.bWinByFold)
                    message2 = "+ " + Game.players[0].getComb() + "";
                else
                    message2 = "+ 0";
            }
            if(i == 3)
            {
                sLine = sRewards[3] + ":";
                if(Game.players[0].bWin && Game.bWasAllIn)
                    message2 = "+ 10";
                else
                    message2 = "+ 0";
            }
            if(i == 4)
            {
                sLine = sRewards[4] + ":";
                // The multiplier row shows iMultiplic when it is 1 and one less than it otherwise,
                // so 3 is shown as X 2.
                if(Game.iMultiplic == 1)
                    message2 = "X " + Game.iMultiplic + "";
                else
                    message2 = "X " + (Game.iMultiplic-1) + "";
            }
            if(i == 5)
            {
                // The fold row appears only when the human folded; otherwise both of its columns
                // are blank.
                sLine = "FOLD";
                if(Game.players[0].fold)
                    message2 = "- 1";
                else
                {
                    message2 = "  ";
                    sLine = "";
                }
            }
            if(i == 6)
            {
                sLine = sRewards[5]+ ":";
                message2 = "= " + Game.iThisRoundScore + "";
            }


            if(i < 6)
            {
                Fonts.drawStr(sLine, iLineX + 15, iLineY + Resources.iFont1H * 2 + ((i+1) * iLineH/10), GraphicsCon);
                Fonts.drawStr(message2, iLineX + 15 + iLineW/5*4, iLineY + Resources.iFont1H *2 + ((i+1) * iLineH/10), GraphicsCon);
            }
            else
            {
                Fonts.drawStr(sLine, iLineX + 15, iLineY + Resources.iFont1H * 2 + ((i+1) * iLineH/10) + 15, GraphicsCon);
                Fonts.drawStr(message2, iLineX + 15 + iLineW/5*4, iLineY + Resources.iFont1H * 2 + ((i+1) * iLineH/10) + 15, GraphicsCon);
            }
        }

    }

    /**
     * Quit confirmation screen: a score bar with the stored total only, a 13-bar box titled with
     * sReallyQuit, and the six quitMessage lines centred at iLineH/8 spacing. paint adds the
     * soft-key strip (frame 10) after it.
     */
    public void paintReallyQuit(Graphics GraphicsCon)
    {
        Resources.paintBackground(GraphicsCon);

        GraphicsCon.drawImage( Resources.imgUpperPanel, 0, 0, 0 );
        int iBordersOnBar = Defines.WIDTH / Resources.iBorderOffW - 2;
        // calculate border start x position to have it centered on screen
        int iPosBordX = (Defines.WIDTH - iBordersOnBar * Resources.iBorderOffW)/2;
        int iPosBordY = (Resources.iUpperPanelH - Resources.iBorderOffH)/2;
        Resources.paintBorder( 2, true, iBordersOnBar, iPosBordX, iPosBordY, GraphicsCon);

        // paint text in middle of up border
        iPosBordY = (Resources.iUpperPanelH - Resources.iBorderOffH)/2;
        String message = "" + sTotScore + ": " + (GameHandling.iScore);
        Fonts.drawStr(message, (Defines.WIDTH - Fonts.strWidth(message))/2, iPosBordY + (Resources.iBorderOffH - Resources.iFont1H)/2, GraphicsCon);

        // playing screen
        int iBarsX = (Defines.WIDTH / Resources.iInfoBarW) - 2;
        int iBarsY = 13;
        Resources.paintMenuBG(iBarsX, iBarsY, sReallyQuit, GraphicsCon);
        // inside
        int iLineX = (Defines.WIDTH - Resources.iInfoBarW * iBarsX) / 2;
        int iLineY = (Defines.HEIGHT - Resources.iInfoBarH * iBarsY) / 2 + Resources.iFont1H;
        int iLineW = (Resources.iInfoBarW * 12);
        int iLineH = (Resources.iInfoBarH * 12);

        String message2 = "";
        String sLine = "";

        for(int i = 0; i < 6; i++)
        {
            sLine = quitMessage[i];
            Fonts.drawStr(sLine, (Defines.WIDTH - Fonts.strWidth(sLine))/2, iLineY + ((i+1) * iLineH/8), GraphicsCon);
        }
    }

    /**
     * Welcome dialog for the table. The title carries the table number counted from 1, and the box
     * shows the buy-in and both blinds at the current level. The small blind is half the big one,
     * so a big blind of 200 shows 100$, 200$.
     */
    public void paintWelcomeScreen(Graphics GraphicsCon)
    {
        GraphicsCon.drawImage( Resources.imgUpperPanel, 0, 0, 0 );

        int iBordersOnBar = Defines.WIDTH / Resources.iBorderOffW - 2;
        // calculate border start x position to have it centered on screen
        int iPosBordX = (Defines.WIDTH - iBordersOnBar * Resources.iBorderOffW)/2;
        int iPosBordY = (Resources.iUpperPanelH - Resources.iBorderOffH)/2;
        Resources.paintBorder( 2, true, iBordersOnBar, iPosBordX, iPosBordY, GraphicsCon);

        // paint text in middle of up border
        iPosBordY = (Resources.iUpperPanelH - Resources.iBorderOffH)/2;
        String message = "" + sTotScore + ": " + (GameHandling.iScore);
        Fonts.drawStr(message, (Defines.WIDTH - Fonts.strWidth(message))/2, iPosBordY + (Resources.iBorderOffH - Resources.iFont1H)/2, GraphicsCon);

        // playing screen
        int iBarsX = (Defines.WIDTH / Resources.iInfoBarW) - 2;
        int iBarsY = 15;
        Resources.paintMenuBG(iBarsX, iBarsY, sWelcome + " " + (GameHandling.iTableNr + 1), GraphicsCon);
        // inside
        int iLineX = (Defines.WIDTH - Resources.iInfoBarW * iBarsX) / 2;
        int iLineY = (Defines.HEIGHT - Resources.iInfoBarH * iBarsY) / 2;
        int iLineW = (Resources.iInfoBarW * 12);
        int iLineH = (Resources.iInfoBarH * 12);

        String message2 = "";
        String sLine = "";

        for(int i = 0; i < 2; i++)
        {
            if(i == 0)
            {
                sLine = new StringBuffer(sCash).append(":").toString();
                message2 = new StringBuffer().append(GameHandling.iTableInputs[GameHandling.iLevel]).append("$").toString();
            }
            else
            {
                sLine = "BLIND:";
                message2 = new StringBuffer().append(GameHandling.iBigBlinds[GameHandling.iLevel] / 2).append("$, ").append(GameHandling.iBigBlinds[GameHandling.iLevel]).append("$").toString();
            }

            Fonts.drawStr(sLine, iLineX + 15, iLineY + ((i+1) * iLineH/5) + 15, GraphicsCon);
            Fonts.drawStr(message2, iLineX + 15 + iLineW/5*2, iLineY + ((i+1) * iLineH/5) + 15, GraphicsCon);
        }

        int iIconPosX = (Defines.WIDTH - Resources.iInfoBarW * iBarsX) / 2;
        int iIconPosY = (Defines.HEIGHT - Resources.iInfoBarH * iBarsY) / 2;

        // The dialog has only Continue (frame 0, left) and main menu (frame 3, right). ACTION_1 is
        // shown and stored as ACTION_2, which matches keyPrWelcome cycling only between ACTION_2
        // and ACTION_3.
        if(iSelectedAction == ACTION_1)
            iSelectedAction = ACTION_2;

        if(iSelectedAction == ACTION_2)
        {
            Resources.sprIconsON.setFrame(0);
            Resources.sprIconsON.setPosition(iIconPosX + Resources.iIconsW/4, Defines.HEIGHT - iIconPosY - Resources.iIconsH - Resources.iIconsW/4);
            Resources.sprIconsON.paint(GraphicsCon);
        }
        else
        {
            Resources.sprIconsOFF.setFrame(0);
            Resources.sprIconsOFF.setPosition(iIconPosX + Resources.iIconsW/4, Defines.HEIGHT - iIconPosY - Resources.iIconsH - Resources.iIconsW/4);
            Resources.sprIconsOFF.paint(GraphicsCon);
        }

        if(iSelectedAction == ACTION_3)
        {
            Resources.sprIconsON.setFrame(3);
            Resources.sprIconsON.setPosition(Defines.WIDTH - iIconPosX - Resources.iIconsW - Resources.iIconsW/4, Defines.HEIGHT - iIconPosY - Resources.iIconsH - Resources.iIconsW/4);
            Resources.sprIconsON.paint(GraphicsCon);
        }
        else
        {
            Resources.sprIconsOFF.setFrame(3);
            Resources.sprIconsOFF.setPosition(Defines.WIDTH - iIconPosX - Resources.iIconsW - Resources.iIconsW/4, Defines.HEIGHT - iIconPosY - Resources.iIconsH - Resources.iIconsW/4);
            Resources.sprIconsOFF.paint(GraphicsCon);
        }
    }

    /**
     * End-of-game screen: a losing or winning title and picture chosen by whether the human has
     * chips, three message lines, and the action icons.
     */
    public void paintGameOver(Graphics GraphicsCon)
    {
        Resources.paintBackground(GraphicsCon);

        GraphicsCon.drawImage( Resources.imgUpperPanel, 0, 0, 0 );
        // Unlike the other dialogs, this bar uses every border tile that fits.
        int iBordersOnBar = Defines.WIDTH / Resources.iBorderOffW;
        // calculate border start x position to have it centered on screen
        int iPosBordX = (Defines.WIDTH - iBordersOnBar * Resources.iBorderOffW)/2;
        int iPosBordY = (Resources.iUpperPanelH - Resources.iBorderOffH)/2;
        Resources.paintBorder( 2, true, iBordersOnBar, iPosBordX, iPosBordY, GraphicsCon);

        // paint text in middle of up border
        iPosBordY = (Resources.iUpperPanelH - Resources.iBorderOffH)/2;
        String message = "" + sTotScore + ": " + (GameHandling.iScore);
        Fonts.drawStr(message, (Defines.WIDTH - Fonts.strWidth(message))/2, iPosBordY + (Resources.iBorderOffH - Resources.iFont1H)/2, GraphicsCon);

        // playing screen
        int iBarsX = (Defines.WIDTH / Resources.iInfoBarW) - 2;
        // The box height fills what is left beside the border and icons, minus two bars. With
        // HEIGHT 220, border 20, icons 30 and bars 10, that is 17 - 2 = 15. Above 300 pixels of
        // height it is fixed at 15 bars.
        int iBarsY = (Defines.HEIGHT - Resources.iBorderOffH - Resources.iIconsH)/Resources.iInfoBarH - 2;

        if(Defines.HEIGHT > 300) iBarsY = 15;

        if(Game.players[0].iChips == 0)
            Resources.paintMenuBG(iBarsX, iBarsY, sLose, GraphicsCon);
        else
            Resources.paintMenuBG(iBarsX, iBarsY, sCongrat, GraphicsCon);

        // The picture is drawn only on screens wider than 130 pixels.
        if(Defines.WIDTH > 130)
            if(Game.players[0].iChips == 0)
               GraphicsCon.drawImage(Resources.imgGameOverLoos, (Defines.WIDTH - Resources.iGameOverLoosW)/2, (Defines.HEIGHT - Resources.iGameOverLoosH)/2 + Resources.iBorderOffH - Resources.iFont1H, 0);
            else
               GraphicsCon.drawImage(Resources.imgGameOverWin, (Defines.WIDTH - Resources.iGameOverWinW)/2, (Defines.HEIGHT - Resources.iGameOverWinH)/2 + Resources.iBorderOffH - Resources.iFont1H, 0);

        // inside
        int iLineX = (Defines.WIDTH - Resources.iInfoBarW * iBarsX) / 2;
        int iLineY = (Defines.HEIGHT - Resources.iInfoBarH * iBarsY) / 2;

        int iLineW = (Resources.iInfoBarW * 12);
        int iLineH = (Resources.iInfoBarH * 12);

        String message2 = "";
        String sLine = "";

        for(int i = 0; i < 3; i++)
        {
            if(i == 0)
            {
                if(Game.players[0].iChips == 0)
                    sLine = buyMore[0];
                else
                    sLine = playOnNext[0];
            }
            if(i == 1)
            {
                if(Game.players[0].iChips == 0)
                    sLine = buyMore[1];
                else
                    sLine = playOnNext[1];
            }
            if(i == 2)
            {
                if(Game.players[0].iChips == 0)
                    sLine = buyMore[2];
                else
                    sLine = playOnNext[2];
            }

            Fonts.drawStr(sLine, (Defines.WIDTH - Fonts.strWidth(sLine))/2, iLineY + (i+1) * Resources.iFont1H + (Resources.LINE_OFFSET), GraphicsCon);
        }

        int iIconPosX = (Defines.WIDTH - Resources.iInfoBarW * iBarsX) / 2;
        int iIconPosY = (Defines.HEIGHT - Resources.iInfoBarH * iBarsY) / 2;

        // The left icon is buy more (frame 9) when the human has no chips and next table (frame 0)
        // otherwise. The middle send-score icon (frame 4) exists only without chips, and
        // keyPrGameOver skips the middle position when the human has chips.
        if(iSelectedAction == ACTION_1)
        {
            if(Game.players[0].iChips == 0)
                Resources.sprIconsON.setFrame(9);
            else
                Resources.sprIconsON.setFrame(0);

            Resources.sprIconsON.setPosition(iIconPosX + Resources.iIconsW/4, Defines.HEIGHT - iIconPosY - Resources.iIconsH - Resources.iIconsW/4);
            Resources.sprIconsON.paint(GraphicsCon);
        }
        else
        {
            if(Game.players[0].iChips == 0)
                Resources.sprIconsOFF.setFrame(9);
            else
                Resources.sprIconsOFF.setFrame(0);

            Resources.sprIconsOFF.setPosition(iIconPosX + Resources.iIconsW/4, Defines.HEIGHT - iIconPosY - Resources.iIconsH - Resources.iIconsW/4);
            Resources.sprIconsOFF.paint(GraphicsCon);
        }

        if(Game.players[0].iChips == 0)
        {
            if(iSelectedAction == ACTION_2)
            {
                Resources.sprIconsON.setFrame(4);
                Resources.sprIconsON.setPosition((Defines.WIDTH - Resources.iIconsW)/2, Defines.HEIGHT - iIconPosY - Resources.iIconsH - Resources.iIconsW/4);
                Resources.sprIconsON.paint(GraphicsCon);
            }
            else
            {
                Resources.sprIconsOFF.setFrame(4);
                Resources.sprIconsOFF.setPosition((Defines.WIDTH - Resources.iIconsW)/2, Defines.HEIGHT - iIconPosY - Resources.iIconsH - Resources.iIconsW/4);
                Resources.sprIconsOFF.paint(GraphicsCon);
            }
        }

        if(iSelectedAction == ACTION_3)
        {
            Resources.sprIconsON.setFrame(3);
            Resources.sprIconsON.setPosition(Defines.WIDTH - iIconPosX - Resources.iIconsW - Resources.iIconsW/4, Defines.HEIGHT - iIconPosY - Resources.iIconsH - Resources.iIconsW/4);
            Resources.sprIconsON.paint(GraphicsCon);
        }
        else
        {
            Resources.sprIconsOFF.setFrame(3);
            Resources.sprIconsOFF.setPosition(Defines.WIDTH - iIconPosX - Resources.iIconsW - Resources.iIconsW/4, Defines.HEIGHT - iIconPosY - Resources.iIconsH - Resources.iIconsW/4);
            Resources.sprIconsOFF.paint(GraphicsCon);
        }
    }

    /**
     * Shows the round result. While the human is a winner, a win sprite plays. The line below
     * names the single winner with reward plus own bet, or shows the split text when the number of
     * seats with bWin set is not exactly one.
     */
    public void paintWin(Graphics GraphicsCon)
    {
        String message = "";
        int [] iWinnerID = new int[5];
        int iWinnersCount = 0;

        if(Game.players[0].bWin)
        {
            Resources.sprWin.setFrame(iWinFrame>>1);
            Resources.sprWin.setPosition((Defines.WIDTH - Resources.iWinW)/2, (Defines.HEIGHT - Resources.iTableH + Resources.iUpperPanelH)/2/2);
            Resources.sprWin.paint(GraphicsCon);

            iWinFrame++;
            if(iWinFrame > 19) iWinFrame = 0;
        }

        for(int i = 0; i < 5; i++)
            if(Game.players[i].bWin)
            {
                iWinnerID[iWinnersCount] = i;
                iWinnersCount++;
            }

        if(iWinnersCount == 1)
        {
            if(iWinnerID[0] > 0)
                message = playerNames[Game.players[iWinnerID[0]].nameIndx] + " " + sWins + " " + (Game.players[iWinnerID[0]].iRoundReward + Game.players[iWinnerID[0]].iActualBet) + " $";
            else
                message = sPlayer + " " + sWins + " " + (Game.players[iWinnerID[0]].iRoundReward + Game.players[iWinnerID[0]].iActualBet) + " $";
        }
        else
        {
            message = sSplit;
        }

        Fonts.drawStr(message, (Defines.WIDTH - Fonts.strWidth(message))/2, (Defines.HEIGHT - Resources.iTableH + Resources.iUpperPanelH)/2 + Resources.iFont1H/2, GraphicsCon);
    }

    /**
     * Round statistics over the table. Seats are sorted by chips, largest first, and each row
     * shows name, this round's reward with an explicit sign, and chips.
     */
    public void paintStats(Graphics GraphicsCon)
    {
        Resources.paintBackground(GraphicsCon);

        paintTable(GraphicsCon);
        paintPlayers(GraphicsCon);

        if( !bSkipOn )
        {
            Resources.paintControls(GraphicsCon, 2);
        }
        else
        {
            Resources.paintControls(GraphicsCon, 3);
        }

        paintPlayerPanel(GraphicsCon);

        paintBlinds(GraphicsCon);

        // inside dialog box 15,15
        int iBarsX = 15;
        int iBarsY = 15;

        Resources.paintMenuBG(iBarsX, iBarsY, sRound + " " + Game.iRoundNr + ": " + sStats, GraphicsCon);

        // inside
        int iLineX = (Defines.WIDTH - Resources.iInfoBarW * iBarsX)/2;
        int iLineY = (Defines.HEIGHT - Resources.iInfoBarH * iBarsY)/2;

        int iLineW = (Resources.iInfoBarW * 12);
        int iLineH = (Resources.iInfoBarH * 12);

        String message = "";

        int iWhatIsHIS = 0;

        int [] SortedPlayersByChips = {0, 1, 2, 3, 4};

        // insertion sort by chips, descending
        for(int i = 1; i < 5; i++)
        {
            // Insertion sort that shifts a seat only while the earlier seat has strictly fewer
            // chips, so ties keep seat order. Chips 300, 500, 500, 100, 0 for seats 0-4 give the
            // order 1, 2, 0, 3, 4.
            iWhatIsHIS = SortedPlayersByChips[i];
            int j;
            for(j = i; j > 0; j--)
            {
                if( Game.players[SortedPlayersByChips[j-1]].iChips < Game.players[iWhatIsHIS].iChips )
                {
                    SortedPlayersByChips[j] = SortedPlayersByChips[j-1];
                }
                else
                {
                    break;
                }
            }
            SortedPlayersByChips[j] = iWhatIsHIS;
        }


        for(int i = 0; i < 5; i++)
        {
            // nameIndx -1 marks the human, who is labelled sPlayer.
            if(Game.players[SortedPlayersByChips[i]].nameIndx == -1)message = sPlayer;
            else
            {
                message = playerNames[Game.players[SortedPlayersByChips[i]].nameIndx];
            }
            Fonts.drawStr(message, iLineX + 15, iLineY + ((i+1) * iLineH/5) + 15, GraphicsCon);
            iWhatIsHIS = Game.players[SortedPlayersByChips[i]].iRoundReward;
            if(iWhatIsHIS < 0)
                message = iWhatIsHIS + "$";
            else
                message = "+" + iWhatIsHIS + "$";
            Fonts.drawStr(message, iLineX + 15 + iLineW/5*2, iLineY + ((i+1) * iLineH/5) + 15, GraphicsCon);

            message = Game.players[SortedPlayersByChips[i]].iChips + "$";
            Fonts.drawStr(message, iLineX + 15 + iLineW/5*4, iLineY + ((i+1) * iLineH/5) + 15, GraphicsCon);
        }

    }

    public void paintRaster(Graphics GraphicsCon)
    {
        // tile the raster image over the whole screen
        int rasterPosX = 0;

        // rasterPosX is declared outside the inner loop, so it must be reset after each row. Both
        // loops run up to and including the screen edge, so the last tile row and column may
        // overhang.
        for (int rasterPosY = 0; rasterPosY <= Defines.HEIGHT; rasterPosY += Resources.iRasterH)
        {
            for (; rasterPosX <= Defines.WIDTH; rasterPosX += Resources.iRasterW)
            {
                GraphicsCon.drawImage(Resources.imgRaster, rasterPosX, rasterPosY, 0);
            }
            rasterPosX = 0;
        }
    }

    /**
     * Pause screen: the whole table is drawn and covered with the raster, then the menu with two
     * buttons goes on top. In MODE_PAUSE, paintUpperSheet shows the total score in the top bar and
     * the table number in a bottom bar.
     */
    public void paintPause(Graphics GraphicsCon)
    {
        Resources.paintBackground(GraphicsCon);

        paintTable(GraphicsCon);
        paintPlayers(GraphicsCon);
        paintPlayerPanel(GraphicsCon);
        paintBlinds(GraphicsCon);
        paintOptions(GraphicsCon);
        Resources.paintControls(GraphicsCon, 5);
        paintRaster(GraphicsCon);
        paintUpperSheet(GraphicsCon);

        int iBarsX = 12;
        int iBarsY = 10;

        Resources.paintMenuBG(iBarsX, iBarsY, sGameMenu, GraphicsCon);

        int iButtonPosX = 0;
        int iButtonPosY = 0;

        int xPos = (Defines.WIDTH - Resources.iBorderOnW * 8)/2;
        // The first button is centred vertically, and the second sits one button height plus
        // MENU_BUTTONS_OFFSET below it.
        int submenuPos = (Defines.HEIGHT - 1 * (Resources.iBorderOnH + Resources.MENU_BUTTONS_OFFSET))/2;

        for(int i=0; i<2; i++)
        {
            if(i == iSelectedSubMenuItem)
                Resources.paintBorder(2, true, 8, xPos, submenuPos + i * (Resources.iBorderOnH + Resources.MENU_BUTTONS_OFFSET), GraphicsCon);
            else
                Resources.paintBorder(2, false, 8, xPos, submenuPos + i * (Resources.iBorderOnH + Resources.MENU_BUTTONS_OFFSET), GraphicsCon);
            iButtonPosX = (Defines.WIDTH - Fonts.strWidth(menuStrings[i]))/2;
            iButtonPosY = submenuPos + i * (Resources.iBorderOnH + Resources.MENU_BUTTONS_OFFSET) + (Resources.iBorderOnH - Resources.iFont1H)/2;
            Fonts.drawStr(menuStrings[i], iButtonPosX, iButtonPosY, GraphicsCon);
        }
    }

    public void paintGameLoading( Graphics GraphicsCon )
    {
        GraphicsCon.setColor(0);
        GraphicsCon.fillRect(0, 0, Defines.WIDTH, Defines.HEIGHT);

        Resources.paintLoading(GraphicsCon);
    }

    /**
     * Common table layer, drawn in order: background, table cards, seats, top bar, controls (frame
     * 3 when skipping), the human's panel, blind markers and, while the human moves or the panel
     * slides, the option buttons.
     */
    public void paintGame(Graphics GraphicsCon)
    {
        Resources.paintBackground(GraphicsCon);

        paintTable(GraphicsCon);
        paintPlayers(GraphicsCon);
        paintUpperSheet(GraphicsCon);
        if( !bSkipOn )
            Resources.paintControls(GraphicsCon, 2);
        else
            Resources.paintControls(GraphicsCon, 3);
        paintPlayerPanel(GraphicsCon);
        paintBlinds(GraphicsCon);
        // PAINT OPTIONS (MONEY MANAGMENT)
        if(mode == MODE_PLAYER_MOVE || mode == MODE_MOVING_DOWN || mode == MODE_MOVING_UP)
            paintOptions(GraphicsCon);

        // free screen space for future using
        GraphicsCon.setColor(0);
        GraphicsCon.fillRect(0, Defines.HEIGHT, Defines.WIDTH, Defines.HEIGHT);
    }

    /**
     * Draws the three option buttons starting at HEIGHT - playerPanelYOffset, so they rise into
     * view with the panel and follow it down. Labels depend on the human's action state. The plus
     * and minus arrows flank the amount row only while that row is selected.
     */
    public void paintOptions(Graphics GraphicsCon)
    {
        GraphicsCon.setClip(0,0,Defines.WIDTH,Defines.HEIGHT);

        final int buttons = 3;
        int xPos = (Defines.WIDTH - Resources.iBorderOffW* 6)/2;
        int yPos = 0 ;

        // bet or raise: show plus / minus arrows
        if(Game.players[0].iPlayerAction == PokerPlayer.ACTION_RAISING ||
                Game.players[0].iPlayerAction == PokerPlayer.ACTION_BETTING)
        {
            yPos = Defines.HEIGHT - playerPanelYOffset;

            if(iSelectedAction == ACTION_1)
            {
                Resources.sprPlusMinus.setFrame(1);
                Resources.sprPlusMinus.setPosition((xPos - Resources.iPlusMinusW) + (Resources.iPlusMinusW/7), yPos + Resources.iBorderOffH/2);
                Resources.sprPlusMinus.paint(GraphicsCon);

                Resources.sprPlusMinus.setFrame(0);
                Resources.sprPlusMinus.setPosition((xPos + Resources.iBorderOffW* 6) - (Resources.iPlusMinusW/7), yPos + Resources.iBorderOffH/2);
                Resources.sprPlusMinus.paint(GraphicsCon);
            }
        }

        for(int i = 0; i < buttons; i++)
        {
            yPos = Defines.HEIGHT - playerPanelYOffset;

            if(i == iSelectedAction)
                Resources.paintBorder(2, true, 6, xPos, yPos + i * Resources.iBorderOffH, GraphicsCon);
            else
                Resources.paintBorder(2, false, 6, xPos, yPos + i * Resources.iBorderOffH, GraphicsCon);

            yPos = Defines.HEIGHT - playerPanelYOffset + i * Resources.iBorderOffH + (Resources.iBorderOffH - Resources.iFont1H)/2;

            // Equal bets offer check, bet and fold; otherwise the rows offer call, raise and fold.
            if( Game.players[0].iPlayerAction == PokerPlayer.ACTION_SETTING )
            {
                if( Game.compareBets() )
                {
                    if(i == 0) Fonts.drawStr(actionStrings[0], (Defines.WIDTH - Fonts.strWidth(actionStrings[0]))/2, yPos, GraphicsCon);
                    if(i == 1) Fonts.drawStr(actionStrings[2], (Defines.WIDTH - Fonts.strWidth(actionStrings[2]))/2, yPos, GraphicsCon);
                    if(i == 2) Fonts.drawStr(actionStrings[4], (Defines.WIDTH - Fonts.strWidth(actionStrings[4]))/2, yPos, GraphicsCon);
                }
                else
                {
                    if(i == 0) Fonts.drawStr(actionStrings[1], (Defines.WIDTH - Fonts.strWidth(actionStrings[1]))/2, yPos, GraphicsCon);
                    if(i == 1) Fonts.drawStr(actionStrings[3], (Defines.WIDTH - Fonts.strWidth(actionStrings[3]))/2, yPos, GraphicsCon);
                    if(i == 2) Fonts.drawStr(actionStrings[4], (Defines.WIDTH - Fonts.strWidth(actionStrings[4]))/2, yPos, GraphicsCon);
                }
            }

            // In the amount sub-mode the rows are the amount, all in, and back.
            if(Game.players[0].iPlayerAction == PokerPlayer.ACTION_BETTING || Game.players[0].iPlayerAction == PokerPlayer.ACTION_RAISING)
            {
                if(i == 0)
                {
                    Fonts.drawStr(iPlayerBet + " $", (Defines.WIDTH  - Fonts.strWidth(iPlayerBet + " $"))/2, yPos, GraphicsCon);
                }
                if(i == 1) Fonts.drawStr(actionStrings[5], (Defines.WIDTH - Fonts.strWidth(actionStrings[5]))/2, yPos, GraphicsCon);
                if(i == 2) Fonts.drawStr(sBack, (Defines.WIDTH - Fonts.strWidth(sBack))/2, yPos, GraphicsCon);
            }

        }

        // The clip is widened to twice the screen so that the black band below HEIGHT can be
        // filled.
        GraphicsCon.setClip( 0, 0, Defines.WIDTH*2, Defines.HEIGHT*2 );
        GraphicsCon.setColor(0);
        GraphicsCon.fillRect(0, Defines.HEIGHT, Defines.WIDTH, Defines.HEIGHT);
    }

    /**
     * Draws the table and its five card slots at TABLE_X1 to TABLE_X5, lifted by tableYOffset.
     */
    public void paintTable(Graphics GraphicsCon)
    {
        //obrazok stola
        GraphicsCon.drawImage(Resources.imgTable, (Defines.WIDTH - Resources.iTableW)/2, (Defines.HEIGHT - Resources.iTableH)/2 - tableYOffset, 0);

        int iTmpX = 0;
        Sprite sprTmpCards = null;

        // flop, turn, river, end of round
        if(Game.game_mode == Game.GAME_FLOP) iShownCardsCount = 3;
        // The face-up count follows the phase: 3 at the flop, 4 at the turn, and 5 at the river
        // and at a shown-down round end. When the round was won by folding, it keeps the value
        // last set, such as 3 if play ended during the flop.
        if(Game.game_mode == Game.GAME_TURN) iShownCardsCount = 4;
        if(Game.game_mode == Game.GAME_RIVER) iShownCardsCount = 5;
        if(Game.game_mode == Game.GAME_END_ROUND && !Game.bWinByFold) iShownCardsCount = 5;

        for(int i = 0; i <= 4; i++)
        {
            switch(i)
            {
                case 0: iTmpX = Resources.TABLE_X1; break;
                case 1: iTmpX = Resources.TABLE_X2; break;
                case 2: iTmpX = Resources.TABLE_X3; break;
                case 3: iTmpX = Resources.TABLE_X4; break;
                case 4: iTmpX = Resources.TABLE_X5; break;
            }
            // Hidden slots show a card back only once dealt. Face-up cards use the suit sprite
            // chosen by getColNr with frame getValue()-1, and at round over any card outside the
            // winning hand is shaded.
            if(iShownCardsCount <= i)
            {
                if(Game.tableCards[i].isDistributed() == true)
                {
                    Resources.sprCardRub.setFrame(1);
                    Resources.sprCardRub.setPosition(iTmpX, (Defines.HEIGHT - Resources.iCardH)/2 - tableYOffset);
                    Resources.sprCardRub.paint(GraphicsCon);
                }
            }
            else
            {
                switch (Game.tableCards[i].getColNr())
                {
                    case 0: sprTmpCards = Resources.sprHearts; break;
                    case 1: sprTmpCards = Resources.sprDiamonds; break;
                    case 2: sprTmpCards = Resources.sprClubs; break;
                    case 3: sprTmpCards = Resources.sprSpades; break;
                }

                sprTmpCards.setFrame(Game.tableCards[i].getValue() - 1);

                sprTmpCards.setPosition(iTmpX, (Defines.HEIGHT - Resources.iCardH)/2 - tableYOffset);
                sprTmpCards.paint(GraphicsCon);

                if(mode == MODE_ROUND_OVER && !Game.tableCards[i].bWinCard && !Game.bWinByFold)
                {
                    GraphicsCon.drawImage(Resources.imgCardShade, iTmpX, (Defines.HEIGHT - Resources.iCardH)/2 - tableYOffset, 0);
                }
            }
        }
    }

    /**
     * Draws the human's panel, chips and two hole cards. Painting here also changes state: in some
     * modes it deactivates all seats and zeroes both offsets, and during the blinds it marks the
     * human active when it is the human's turn.
     */
    public void paintPlayerPanel(Graphics GraphicsCon)
    {
        int buttons = 0;
        if(mode == MODE_PLAYER_MOVE) buttons = 3;

        if((bNextGameMode && mode == MODE_MOVING_DOWN) || mode == MODE_ROUND_OVER || mode == MODE_PUT_BLINDS )
        {
            for(int i = 0; i < Game.players.length; i++)
                Game.players[i].active = false;
            playerPanelYOffset = 0;
            tableYOffset = 0;
        }

        if( actualPlayer == 0 && mode == MODE_PUT_BLINDS)
        {
            Game.players[0].active = true;
            buttons = 0;
        }

        int iPanelY = Defines.HEIGHT - Resources.iPlayerPanelH - playerPanelYOffset;
        int iPanelX = (Defines.WIDTH - Resources.iPlayerPanelW)/2;

        if(Game.players[0].active == true)
        {
            // An active panel is placed by the button count instead of the offset. It is fully
            // raised with three rows in MODE_PLAYER_MOVE and at rest during the blinds, where
            // buttons is 0.
            iPanelY = Defines.HEIGHT - Resources.iPlayerPanelH - buttons * Resources.iBorderOffH;
            GraphicsCon.drawImage(Resources.imgPlayerPanel, iPanelX, iPanelY, 0);
        }
        else
            GraphicsCon.drawImage(Resources.imgPlayerPanelOff, iPanelX, iPanelY, 0);

        Fonts.drawStr(Game.players[0].getChipsString(), iPanelX + Resources.iPlayerPanelW - Fonts.strWidth(Game.players[0].getChipsString() + " "), iPanelY + (Resources.iPlayerPanelH/2 - Resources.iFont1H)/2, GraphicsCon);

        Sprite sprTmpCards = null;
        int iTmpPosX = 0;

        // draw player cards
        for(int i = 0; i < 2; i++)
        {
            switch(Game.players[0].cards[i].getColNr())
            {
                case 0: sprTmpCards = Resources.sprHearts; break;
                case 1: sprTmpCards = Resources.sprDiamonds; break;
                case 2: sprTmpCards = Resources.sprClubs; break;
                case 3: sprTmpCards = Resources.sprSpades; break;
            }

            if (i == 0) iTmpPosX = Resources.PLAYER_X1;
            if (i == 1) iTmpPosX = Resources.PLAYER_X2;

            // A folded hand shows two backs (frame 0); otherwise each card appears once it is
            // dealt.
            if (Game.players[0].fold != true)
            {
                if (Game.players[0].cards[i].isDistributed() == true)
                {
                    sprTmpCards.setFrame(Game.players[0].cards[i].getValue() - 1);
                    sprTmpCards.setPosition(iTmpPosX, iPanelY + Resources.PLAYER_Y);
                    sprTmpCards.paint(GraphicsCon);
                }

                if(mode == MODE_ROUND_OVER && !Game.players[0].cards[i].bWinCard && !Game.bWinByFold )
                {
                    GraphicsCon.drawImage(Resources.imgCardShade, iTmpPosX, iPanelY + Resources.PLAYER_Y, 0);
                }
            }
            else
            {
                Resources.sprCardRub.setFrame(0);
                Resources.sprCardRub.setPosition(iTmpPosX, iPanelY + Resources.PLAYER_Y);
                Resources.sprCardRub.paint(GraphicsCon);
            }
        }

        if(mode == MODE_PLAYER_MOVE && iSelectedAction == 0)
        {
            if(Game.players[0].iPlayerAction == PokerPlayer.ACTION_SETTING)
            {
                // With the first option selected, the amount to call is shown, or the all-in text
                // when that amount is at least the human's chips. iBetPerPlayer 600, iActualBet
                // 200 and 300 chips give 400 to call, so all in is shown.
                if(Game.iBetPerPlayer - Game.players[0].iActualBet >= Game.players[0].iChips)
                {
                    Fonts.drawStr(actionStrings[5], (iPanelX + Resources.iPlayerPanelW) - Fonts.strWidth(actionStrings[5] + " "), iPanelY + (Resources.iPlayerPanelH - Resources.iFont1H - Resources.BET_OFFSET), GraphicsCon);
                }
                else
                {
                    Fonts.drawStr(Game.iBetPerPlayer - Game.players[0].iActualBet + " $", (iPanelX + Resources.iPlayerPanelW) - Fonts.strWidth(Game.iBetPerPlayer - Game.players[0].iActualBet + " $" + " "), iPanelY + (Resources.iPlayerPanelH - Resources.iFont1H - Resources.BET_OFFSET), GraphicsCon);
                }
            }
        }
    }

    /**
     * Draws the top bar in two parts: the left part names the phase or the current seat's action,
     * and the right part shows the pot. In MODE_STATISTICS and MODE_PAUSE the whole bar is painted
     * over with the total score, and in pause a bottom bar shows the table number.
     */
    public void paintUpperSheet( Graphics GraphicsCon )
    {
        GraphicsCon.drawImage( Resources.imgUpperPanel, 0, 0, 0 );

        int iPosBordX = (Defines.WIDTH - (Resources.iBorderOnW * (Resources.UPPER_PANEL1_PARTS + Resources.UPPER_PANEL2_PARTS))) / 2;
        int iPosBordY = (Resources.iUpperPanelH - Resources.iBorderOffH) / 2;

        Resources.paintBorder(2, true, Resources.UPPER_PANEL1_PARTS, iPosBordX, iPosBordY, GraphicsCon);

        String message = "";
        String message2 = "";
        int color = 0;

        if(mode == MODE_PLAYER_MOVE || mode == MODE_PLAYING)
        {
            if(actualPlayer != 0)
                message = playerNames[Game.players[actualPlayer].nameIndx];

            if(actualPlayer == 0)
                message = sPlayer;

            // Amounts shown for a bet or a call are iBetPerPlayer minus the seat's iLastBet; a
            // raise shows the seat's own iRaise.
            if(actualPlayer != 0)
                switch( Game.players[actualPlayer].iPlayerAction )
                {
                    case PokerPlayer.ACTION_BETTING:
                        message = playerNames[Game.players[actualPlayer].nameIndx] + ": " + actionStrings[2] + " " + (Game.iBetPerPlayer - Game.players[actualPlayer].iLastBet) + " $";
                        message2 = actionStrings[2];
                        color = 0;
                        break;
                    case PokerPlayer.ACTION_CALLING:
                        message = playerNames[Game.players[actualPlayer].nameIndx] + ": " + actionStrings[1] + " " + (Game.iBetPerPlayer - Game.players[actualPlayer].iLastBet) + " $";
                        message2 = actionStrings[1];
                        color = 1;
                        break;
                    case PokerPlayer.ACTION_CHECKING:
                        message = playerNames[Game.players[actualPlayer].nameIndx] + ": " + actionStrings[0];
                        message2 = actionStrings[0];
                        color = 1;
                        break;
                    case PokerPlayer.ACTION_RAISING:
                        message = playerNames[Game.players[actualPlayer].nameIndx] + ": " + actionStrings[3] + " " + (Game.players[actualPlayer].iRaise) + " $";
                        message2 = actionStrings[3];
                        color = 0;
                        break;
                    case PokerPlayer.ACTION_FOLDING:
                        message = playerNames[Game.players[actualPlayer].nameIndx] + ": " + actionStrings[4];
                        message2 = actionStrings[4];
                        color = 2;
                        break;
                    case PokerPlayer.ACTION_ALL_IN:
                        message = playerNames[Game.players[actualPlayer].nameIndx] + ": " + actionStrings[5];
                        message2 = actionStrings[5];
                        color = 0;
                        break;
                }

            // The coloured action label beside a computer seat appears only during computer play,
            // and not on the frame that shows a phase banner.
            if(mode == MODE_PLAYING && !bNextGameMode)
            {
                if (Game.players[actualPlayer].iPlayerAction != PokerPlayer.ACTION_SETTING)
                    paintPlayerActionMessage(actualPlayer, message2, GraphicsCon, color);
            }


            if( bNextGameMode )
            {
                for( int i = 0; i < Game.players.length; i++ )
                    Game.players[i].active = false;

                switch( Game.game_mode )
                {
                    // The flop banner also scores: if the human has not folded, 2 points are added
                    // to this round's score and bPointsForFold is set. The flag is cleared after
                    // this paint, so this runs once for each flop banner painted.
                    case 1:
                        message = gameModeStrings[3]; //FLOP
                        if(!Game.players[0].fold)
                        {
                            Game.iThisRoundScore += 2;
                            Game.bPointsForFold = true;
                        }
                        break;
                    case 2:
                        message = gameModeStrings[4]; //TURN
                        break;
                    case 3:
                        message = gameModeStrings[5]; //RIVER
                        break;
                    default: message = "";
                }

                if( message != "" )
                {
                    // Fills a band one and a half text lines high across the screen centre in the
                    // current colour, then writes the phase name on it.
                    GraphicsCon.fillRect(0, (Defines.HEIGHT - (Resources.iFont1H + Resources.iFont1H/2 ))/2, Defines.WIDTH, Resources.iFont1H + Resources.iFont1H/2 );
                    Fonts.drawStr(message, (Defines.WIDTH - Fonts.strWidth(message))/2, (Defines.HEIGHT - Resources.iFont1H)/2, GraphicsCon);
                    System.out.println("                round part: " + message);
                }

                bNextGameMode = false;
            }
        }

        // During dealing the left bar reads the dealing label. During the blinds, the blind name
        // is appended and also shown beside the seat posting it.
        if(mode == MODE_DISTRIBUTION)message = gameModeStrings[0];

        if( mode == MODE_PUT_BLINDS )
        {
            if( iPutBlinds == 0 )
            {
                paintPlayerActionMessage(actualPlayer, gameModeStrings[1], GraphicsCon, 1);
                message = message.concat(" " + gameModeStrings[1]);
            }
            if( iPutBlinds == 1 )
            {
                paintPlayerActionMessage(actualPlayer, gameModeStrings[2], GraphicsCon, 1);
                message = message.concat(" " + gameModeStrings[2]);
            }
        }

        if(mode == MODE_ROUND_OVER)message = gameModeStrings[6];

        Fonts.drawStr(message, iPosBordX + (Resources.iBorderOnW * Resources.UPPER_PANEL1_PARTS - Fonts.strWidth(message))/2, iPosBordY + (Resources.iBorderOffH - Resources.iFont1H)/2, GraphicsCon);

        // The pot part starts where the left part ends.
        iPosBordX += Resources.iBorderOnW * Resources.UPPER_PANEL1_PARTS;
        iPosBordY = (Resources.iUpperPanelH - Resources.iBorderOffH) / 2;

        Resources.paintBorder(2, false, Resources.UPPER_PANEL2_PARTS, iPosBordX, iPosBordY, GraphicsCon);

        message = "" + sPot + " " + Game.iPot + "$";

        Fonts.drawStr(message, iPosBordX + (Resources.iBorderOnW * Resources.UPPER_PANEL2_PARTS - Fonts.strWidth(sPot + " " + Game.iPot + "$")) / 2, iPosBordY + (Resources.iBorderOffH - Resources.iFont1H)/2, GraphicsCon);

        if(mode == MODE_STATISTICS || mode == MODE_PAUSE)
        {
            GraphicsCon.drawImage( Resources.imgUpperPanel, 0, 0, 0 );

            int iBordersOnBar = Defines.WIDTH/Resources.iBorderOffW - 2;

            // calculate border start x position to have it centered on screen
            iPosBordX = (Defines.WIDTH - iBordersOnBar * Resources.iBorderOffW)/2;
            iPosBordY = (Resources.iUpperPanelH - Resources.iBorderOffH)/2;

            Resources.paintBorder( 2, true, iBordersOnBar, iPosBordX, iPosBordY, GraphicsCon);

            // paint text in middle of up border
            iPosBordY = (Resources.iUpperPanelH - Resources.iBorderOffH)/2;
            // Statistics include this round's score in the total, while the pause bar shows only
            // the stored total.
            if ( mode == MODE_STATISTICS ) message = "" + sTotScore + ": " + (GameHandling.iScore + Game.iThisRoundScore);
            else
                message = sTotScore + ": " + (GameHandling.iScore);

            Fonts.drawStr(message, (Defines.WIDTH - Fonts.strWidth(message))/2, iPosBordY + (Resources.iBorderOffH - Resources.iFont1H)/2, GraphicsCon);
        }

        if(mode == MODE_PAUSE)
        {

            GraphicsCon.drawImage( Resources.imgUpperPanel, 0, Defines.HEIGHT - Resources.iUpperPanelH, 0 );

            int iBordersOnBar = Defines.WIDTH/Resources.iBorderOffW - 2;

            // calculate border start x position to have it centered on screen
            iPosBordX = (Defines.WIDTH - iBordersOnBar * Resources.iBorderOffW)/2;
            iPosBordY = Defines.HEIGHT - Resources.iBorderOffH - (Resources.iUpperPanelH - Resources.iBorderOffH)/2;

            Resources.paintBorder( 2, true, iBordersOnBar, iPosBordX, iPosBordY, GraphicsCon);

            // paint text in middle of bottom border
            iPosBordY = (Resources.iUpperPanelH - Resources.iBorderOffH)/2;

            message = actTable + ": " + (GameHandling.iTableNr+1);

            Fonts.drawStr(message, (Defines.WIDTH - Fonts.strWidth(message))/2, Defines.HEIGHT - Resources.iFont1H - iPosBordY - (Resources.iBorderOffH - Resources.iFont1H)/2, GraphicsCon);
        }

    }

    /**
     * Draws a coloured label box beside computer seat actualPlayer (this parameter, not the static
     * field); seat 0 gets none. Seats 1 and 4 use the lower row and seats 2 and 3 the upper row.
     * Left seats sit at x 0 and right seats flush with the right edge, and all move with
     * tableYOffset.
     */
    public void paintPlayerActionMessage(int actualPlayer, String message2, Graphics GraphicsCon, int color)
    {
        if(actualPlayer == 0) return;
        else
            {
            int iActionMessageW = Resources.iPlayerBGW * Resources.PLAYER_BG_PARTS;

            int iActionMessageH = Resources.iFont1H + Resources.iFont1H/2;

            int iPosX = 0, iPosY = (Resources.iPlayerBGH - iActionMessageH) / 2;

            switch(actualPlayer)
            {
                case 1:
                    iPosX = 0;
                    iPosY += (Defines.HEIGHT - Resources.iTableH)/2 + Resources.iTableH - Resources.iTableH/4 - Resources.DOWN_PLAYERS_OFFSET - tableYOffset;
                    break;

                case 2:
                    iPosX = 0;
                    iPosY += (Defines.HEIGHT - Resources.iTableH)/2 - Resources.iTableH/3 - tableYOffset;
                    break;

                case 3:
                    iPosX = Defines.WIDTH - iActionMessageW;
                    iPosY += (Defines.HEIGHT - Resources.iTableH)/2 - Resources.iTableH/3 - tableYOffset;
                    break;

                case 4:
                    iPosX = Defines.WIDTH - iActionMessageW;
                    iPosY += (Defines.HEIGHT - Resources.iTableH)/2 + Resources.iTableH - Resources.iTableH/4 - Resources.DOWN_PLAYERS_OFFSET - tableYOffset;
            }

            if(color == 0) GraphicsCon.setColor(0xFF0000);  //red for bet
            if(color == 1) GraphicsCon.setColor(0x22FF22); //green for check and call
            if(color == 2) GraphicsCon.setColor(0x0000FF);  //blue for fold

            GraphicsCon.fillRect(iPosX, iPosY, iActionMessageW, iActionMessageH);
            GraphicsCon.setColor(0);
            GraphicsCon.drawRect(iPosX, iPosY, iActionMessageW, iActionMessageH);

            Fonts.drawStr(message2, (iPosX + (iActionMessageW - Fonts.strWidth(message2))/2), iPosY + (iActionMessageH - Resources.iFont1H)/2, GraphicsCon);
        }
    }

    /**
     * Places the dealer, small-blind and big-blind markers (frames 0, 1, 2) at the seat of each
     * index. Seat 0's marker sits above the human's panel and rises with playerPanelYOffset; seats
     * 1-4 use the seat rows without tableYOffset.
     */
    public void paintBlinds(Graphics GraphicsCon)
    {
        int iPosXD = 0;
        int iPosYD = 0;
        int iPosXS = 0;
        int iPosYS = 0;
        int iPosXB = 0;
        int iPosYB = 0;

        switch(iDealerIndex)
        {
            case 0: iPosXD = (Defines.WIDTH - Resources.iBlindW)/2; iPosYD = Defines.HEIGHT - Resources.iPlayerPanelH - Resources.iBlindH - playerPanelYOffset; break;
            case 1: iPosXD = Resources.PLAYER_FOTO_X; iPosYD = (Defines.HEIGHT - Resources.iTableH)/2 + Resources.iTableH - Resources.iTableH/4 - Resources.iBlindH - Resources.DOWN_PLAYERS_OFFSET; break;
            case 2: iPosXD = Resources.PLAYER_FOTO_X; iPosYD = (Defines.HEIGHT - Resources.iTableH)/2 - Resources.iTableH/3 - Resources.iBlindH; break;
            case 3: iPosXD = Defines.WIDTH - Resources.PLAYER_FOTO_X - Resources.iBlindW; iPosYD = (Defines.HEIGHT - Resources.iTableH)/2 - Resources.iTableH/3 - Resources.iBlindH; break;
            case 4: iPosXD = Defines.WIDTH - Resources.PLAYER_FOTO_X - Resources.iBlindW; iPosYD = (Defines.HEIGHT - Resources.iTableH)/2 + Resources.iTableH - Resources.iTableH/4 - Resources.iBlindH - Resources.DOWN_PLAYERS_OFFSET; break;
        }

        switch(iSBIndex)
        {
            case 0: iPosXS = (Defines.WIDTH - Resources.iBlindW)/2; iPosYS = Defines.HEIGHT - Resources.iPlayerPanelH - Resources.iBlindH - playerPanelYOffset; break;
            case 1: iPosXS = Resources.PLAYER_FOTO_X; iPosYS = (Defines.HEIGHT - Resources.iTableH)/2 + Resources.iTableH - Resources.iTableH/4 - Resources.iBlindH - Resources.DOWN_PLAYERS_OFFSET; break;
            case 2: iPosXS = Resources.PLAYER_FOTO_X; iPosYS = (Defines.HEIGHT - Resources.iTableH)/2 - Resources.iTableH/3 - Resources.iBlindH; break;
            case 3: iPosXS = Defines.WIDTH - Resources.PLAYER_FOTO_X - Resources.iBlindW; iPosYS = (Defines.HEIGHT - Resources.iTableH)/2 - Resources.iTableH/3 - Resources.iBlindH; break;
            case 4: iPosXS = Defines.WIDTH - Resources.PLAYER_FOTO_X - Resources.iBlindW; iPosYS = (Defines.HEIGHT - Resources.iTableH)/2 + Resources.iTableH - Resources.iTableH/4 - Resources.iBlindH - Resources.DOWN_PLAYERS_OFFSET; break;
        }

        switch(iBBIndex)
        {
            case 0: iPosXB = (Defines.WIDTH - Resources.iBlindW)/2; iPosYB = Defines.HEIGHT - Resources.iPlayerPanelH - Resources.iBlindH - playerPanelYOffset; break;
            case 1: iPosXB = Resources.PLAYER_FOTO_X; iPosYB = (Defines.HEIGHT - Resources.iTableH)/2 + Resources.iTableH - Resources.iTableH/4 - Resources.iBlindH - Resources.DOWN_PLAYERS_OFFSET; break;
            case 2: iPosXB = Resources.PLAYER_FOTO_X; iPosYB = (Defines.HEIGHT - Resources.iTableH)/2 - Resources.iTableH/3 - Resources.iBlindH; break;
            case 3: iPosXB = Defines.WIDTH - Resources.PLAYER_FOTO_X - Resources.iBlindW; iPosYB = (Defines.HEIGHT - Resources.iTableH)/2 - Resources.iTableH/3 - Resources.iBlindH; break;
            case 4: iPosXB = Defines.WIDTH - Resources.PLAYER_FOTO_X - Resources.iBlindW; iPosYB = (Defines.HEIGHT - Resources.iTableH)/2 + Resources.iTableH - Resources.iTableH/4 - Resources.iBlindH - Resources.DOWN_PLAYERS_OFFSET; break;
        }

        Resources.sprBlinds.setFrame(0);
        Resources.sprBlinds.setPosition(iPosXD, iPosYD);
        Resources.sprBlinds.paint(GraphicsCon);

        Resources.sprBlinds.setFrame(1);
        Resources.sprBlinds.setPosition(iPosXS, iPosYS);
        Resources.sprBlinds.paint(GraphicsCon);

        Resources.sprBlinds.setFrame(2);
        Resources.sprBlinds.setPosition(iPosXB, iPosYB);
        Resources.sprBlinds.paint(GraphicsCon);
    }

    /**
     * Draws the four computer seats: seat 2 upper left, 1 lower left, 3 upper right and 4 lower
     * right. Each shows background, face, name and chips, and an inactive seat's face is shaded
     * except at round over. The cards follow, except on the welcome dialog.
     */
    public void paintPlayers(Graphics GraphicsCon)
    {
        String message = "";

        // Upper and lower seat rows, both lifted by tableYOffset.
        int iPosY1 = (Defines.HEIGHT - Resources.iTableH)/2 - Resources.iTableH/3 - tableYOffset;
        int iPosY2 = (Defines.HEIGHT - Resources.iTableH)/2 + Resources.iTableH - Resources.iTableH/4 - Resources.DOWN_PLAYERS_OFFSET - tableYOffset;

        // During a phase banner or at round over, no seat is highlighted and the table drops back
        // to rest.
        if(bNextGameMode || (mode == MODE_ROUND_OVER))
        {
            for(int i = 0; i < Game.players.length; i++)
                Game.players[i].active = false;
            tableYOffset = 0;
        }

        // paint balance and name on player bg
        // upper left player
        if(Game.players[2].playing)
        {
            if(Game.players[2].active == false) Resources.paintPlayerBG(false, 0, iPosY1, GraphicsCon);
            else
                Resources.paintPlayerBG(true, 0, iPosY1, GraphicsCon);

            int iPosBordX = Resources.NAMES_OFFSET, iPosBordY = iPosY1 + Resources.iPlayerBGH - Resources.iBorderOnH - Resources.NAMES_OFFSET;

            //paint player picture
            GraphicsCon.drawImage(Resources.imgPlFoto2, Resources.PLAYER_FOTO_X, iPosY1 + Resources.PLAYER_FOTO_Y, 0);

            // paint balance and name on player bg
            message = playerNames[Game.players[2].nameIndx] + "";
            Fonts.drawStr(message, Resources.PLAYER_FOTO_X + (Resources.iPlFotoW - Fonts.strWidth(message))/2, iPosBordY + (Resources.iBorderOnH - Resources.iFont1H)/2, GraphicsCon);
            Fonts.drawStr(Game.players[2].getChipsString(), Resources.iPlayerBGW * Resources.PLAYER_BG_PARTS - Fonts.strWidth(Game.players[2].getChipsString()) - Resources.NAMES_OFFSET, iPosY1 + Resources.NAMES_OFFSET, GraphicsCon);

            if(Game.players[2].active == false && mode != MODE_ROUND_OVER)
                GraphicsCon.drawImage(Resources.imgFaceShade, Resources.PLAYER_FOTO_X, iPosY1 + Resources.PLAYER_FOTO_Y, 0);
        }

        // lower left player
        if( Game.players[1].playing )
        {
            if(Game.players[1].active == false) Resources.paintPlayerBG(false, 0, iPosY2, GraphicsCon);
            else
                Resources.paintPlayerBG(true, 0, iPosY2, GraphicsCon);

            int iPosBordX = Resources.NAMES_OFFSET, iPosBordY = iPosY2 + Resources.iPlayerBGH - Resources.iBorderOnH - Resources.NAMES_OFFSET;

            //paint player picture
            GraphicsCon.drawImage(Resources.imgPlFoto1, Resources.PLAYER_FOTO_X, iPosY2 + Resources.PLAYER_FOTO_Y, 0);

            if(Game.players[1].active == false && mode != MODE_ROUND_OVER)
                GraphicsCon.drawImage(Resources.imgFaceShade, Resources.PLAYER_FOTO_X, iPosY2 + Resources.PLAYER_FOTO_Y, 0);

            // paint balance and name on player bg
            message = playerNames[Game.players[1].nameIndx] + "";
            Fonts.drawStr(message, Resources.PLAYER_FOTO_X + (Resources.iPlFotoW - Fonts.strWidth(message))/2, iPosBordY + (Resources.iBorderOnH - Resources.iFont1H)/2, GraphicsCon);
            Fonts.drawStr(Game.players[1].getChipsString(), Resources.iPlayerBGW * Resources.PLAYER_BG_PARTS - Fonts.strWidth(Game.players[1].getChipsString()) - Resources.NAMES_OFFSET, iPosY2 + Resources.NAMES_OFFSET, GraphicsCon);
        }

        // upper right player
        if(Game.players[3].playing)
        {
            if(Game.players[3].active == false) Resources.paintPlayerBG(false, Defines.WIDTH - Resources.iPlayerBGW * Resources.PLAYER_BG_PARTS, iPosY1, GraphicsCon);
            else
                Resources.paintPlayerBG(true, Defines.WIDTH - Resources.iPlayerBGW * Resources.PLAYER_BG_PARTS, iPosY1, GraphicsCon);

            int iPosBordX = Defines.WIDTH - Resources.iPlFotoW - Resources.NAMES_OFFSET, iPosBordY = iPosY1 + Resources.iPlayerBGH - Resources.iBorderOnH - Resources.NAMES_OFFSET;

            //paint player picture
            GraphicsCon.drawImage(Resources.imgPlFoto3, Defines.WIDTH - Resources.PLAYER_FOTO_X - Resources.iPlFotoW, iPosY1 + Resources.PLAYER_FOTO_Y, 0);

            if(Game.players[3].active == false && mode != MODE_ROUND_OVER)
                GraphicsCon.drawImage(Resources.imgFaceShade, Defines.WIDTH - Resources.PLAYER_FOTO_X - Resources.iPlFotoW, iPosY1 + Resources.PLAYER_FOTO_Y, 0);

            // paint balance and name on player bg
            message =  playerNames[Game.players[3].nameIndx] + "";
            Fonts.drawStr(message, iPosBordX + (Resources.iPlFotoW - Fonts.strWidth(message))/2, iPosBordY + (Resources.iBorderOnH - Resources.iFont1H)/2, GraphicsCon);
            Fonts.drawStr(Game.players[3].getChipsString(), Defines.WIDTH - Resources.iPlayerBGW * Resources.PLAYER_BG_PARTS + Resources.NAMES_OFFSET, iPosY1 + Resources.NAMES_OFFSET, GraphicsCon);
        }

        // lower right player
        if(Game.players[4].playing)
        {
            if(Game.players[4].active == false) Resources.paintPlayerBG(false, Defines.WIDTH - Resources.iPlayerBGW * Resources.PLAYER_BG_PARTS, iPosY2, GraphicsCon);
            else
                Resources.paintPlayerBG(true, Defines.WIDTH - Resources.iPlayerBGW * Resources.PLAYER_BG_PARTS, iPosY2, GraphicsCon);

            int iPosBordX = Defines.WIDTH - Resources.iPlFotoW - Resources.NAMES_OFFSET, iPosBordY = iPosY2 + Resources.iPlayerBGH - Resources.iBorderOnH - Resources.NAMES_OFFSET;

            //paint player picture
            GraphicsCon.drawImage(Resources.imgPlFoto4, Defines.WIDTH - Resources.PLAYER_FOTO_X - Resources.iPlFotoW, iPosY2 + Resources.PLAYER_FOTO_Y, 0);

            if(Game.players[4].active == false && mode != MODE_ROUND_OVER)
                GraphicsCon.drawImage(Resources.imgFaceShade, Defines.WIDTH - Resources.PLAYER_FOTO_X - Resources.iPlFotoW, iPosY2 + Resources.PLAYER_FOTO_Y, 0);

            // paint balance and name on player bg
            message = playerNames[Game.players[4].nameIndx] + "";
            Fonts.drawStr(message, iPosBordX + (Resources.iPlFotoW - Fonts.strWidth(message))/2, iPosBordY + (Resources.iBorderOnH - Resources.iFont1H)/2, GraphicsCon);
            Fonts.drawStr(Game.players[4].getChipsString(), Defines.WIDTH - Resources.iPlayerBGW * Resources.PLAYER_BG_PARTS + Resources.NAMES_OFFSET, iPosY2 + Resources.NAMES_OFFSET, GraphicsCon);

        }

        if( mode == MODE_WELCOME ) return;

        // cards are painted only when all players have cards; otherwise the game is over
        if((Game.players[0].cards[0] != null && Game.players[1].cards[0] != null && Game.players[2].cards[0] != null && Game.players[3].cards[0] != null && Game.players[4].cards[0] != null) || mode == MODE_GAME_OVER)
        {
            // Together the two tests draw cards only when every seat holds a first card. If any
            // first card is null outside MODE_GAME_OVER, the mode switches to MODE_GAME_OVER; in
            // that mode with a null card, nothing is drawn.
            if((Game.players[0].cards[0] != null && Game.players[1].cards[0] != null && Game.players[2].cards[0] != null && Game.players[3].cards[0] != null && Game.players[4].cards[0] != null) || mode != MODE_GAME_OVER)
                {
                int iTmpX = 0, iTmpY = 0;
                Sprite sprTmpCards = null;

                for(int i = 1; i <= 4; i++)
                {
                    switch(i)
                    {
                        case 1: iTmpY = iPosY2 + Resources.CARD_Y; break;
                        case 2: iTmpY = iPosY1 + Resources.CARD_Y; break;
                        case 3: iTmpY = iPosY1 + Resources.CARD_Y; break;
                        case 4: iTmpY = iPosY2 + Resources.CARD_Y; break;
                    }

                    for(int j = 0; j <= 1; j++)
                    {
                        if(i == 1 && j == 0) iTmpX = Resources.CARD_X1;
                        if(i == 1 && j == 1) iTmpX = Resources.CARD_X2;
                        if(i == 2 && j == 0) iTmpX = Resources.CARD_X1;
                        if(i == 2 && j == 1) iTmpX = Resources.CARD_X2;
                        // Right seats mirror the left layout. With WIDTH 240, CARD_X1 10, CARD_X2
                        // 40 and 25-pixel cards, their cards sit at 175 and 205.
                        if(i == 3 && j == 0) iTmpX = Defines.WIDTH - Resources.CARD_X2 - Resources.iCardW;
                        if(i == 3 && j == 1) iTmpX = Defines.WIDTH - Resources.CARD_X1 - Resources.iCardW;
                        if(i == 4 && j == 0) iTmpX = Defines.WIDTH - Resources.CARD_X2 - Resources.iCardW;
                        if(i == 4 && j == 1) iTmpX = Defines.WIDTH - Resources.CARD_X1 - Resources.iCardW;

                        // cards are shown at the end of the round
                        if((Game.game_mode != Game.GAME_END_ROUND && Game.players[i].playing == true))
                        {
                            // This branch runs before the round ends: computer cards are shown as
                            // backs, live (frame 1) or folded (frame 0), once dealt. In the branch
                            // below, at round end, they are face up for seats that stayed in,
                            // unless the round was won by folding, in which case they stay backs.
                            if(Game.players[i].cards[j].isDistributed() == true)
                            {
                                if(Game.players[i].fold == false)
                                    Resources.sprCardRub.setFrame(1);
                                else
                                    Resources.sprCardRub.setFrame(0);

                                Resources.sprCardRub.setPosition(iTmpX, iTmpY);
                                Resources.sprCardRub.paint(GraphicsCon);
                            }
                        }
                        else
                        {
                            if(Game.players[i].playing)
                            {
                                if(Game.players[i].fold == false && Game.bWinByFold == false)
                                {
                                    switch (Game.players[i].cards[j].getColNr())
                                    {
                                        case 0: sprTmpCards = Resources.sprHearts; break;
                                        case 1: sprTmpCards = Resources.sprDiamonds; break;
                                        case 2: sprTmpCards = Resources.sprClubs; break;
                                        case 3: sprTmpCards = Resources.sprSpades; break;
                                    }
                                    sprTmpCards.setFrame(Game.players[i].cards[j].getValue() - 1);
                                }

                                if(Game.players[i].fold == false && Game.bWinByFold == true)
                                {
                                    sprTmpCards = Resources.sprCardRub;
                                    sprTmpCards.setFrame(1);
                                }

                                if(Game.players[i].fold == true)
                                {
                                    sprTmpCards = Resources.sprCardRub;
                                    sprTmpCards.setFrame(0);
                                }

                                sprTmpCards.setPosition(iTmpX, iTmpY);
                                sprTmpCards.paint(GraphicsCon);

                                if(mode == MODE_ROUND_OVER && !Game.players[i].cards[j].bWinCard && Game.players[i].fold != true && Game.players[i].playing && !Game.bWinByFold)
                                {
                                    GraphicsCon.drawImage(Resources.imgCardShade, iTmpX, iTmpY, 0);
                                }
                            }
                        }
                    }
                }
            }
        }
        else
        {
            mode = MODE_GAME_OVER;
        }
    }

    /**
     * Draws one frame of the dealing animation. A card back travels from (0,0) toward the current
     * target by fixed steps per paint, and on arrival the card is marked dealt and the next target
     * is chosen. The card is drawn before it moves, so each frame shows the previous position.
     */
    public void paintCardDistribution(Graphics GraphicsCon)
    {
        int targetX = 0;
        int targetY = 0;
        int deltaX = 0;
        int deltaY = 0;

        // Seat rows as in paintPlayers, but without tableYOffset.
        int iPosY1 = (Defines.HEIGHT - Resources.iTableH)/2 - Resources.iTableH/3;
        int iPosY2 = (Defines.HEIGHT - Resources.iTableH)/2 + Resources.iTableH - Resources.iTableH/4;

        //table cards distribution
        if(iDistributionRound >= 2)
        {
            // step becomes the first table slot not yet dealt; if all five slots are dealt, the
            // stage count moves on.
            for (int i = 0; i < Game.tableCards.length; i++)
            {
                if (Game.tableCards[i].isDistributed() != true)
                {
                    step = i;
                    break;
                }

                if (i == Game.tableCards.length - 1)
                {
                    iDistributionRound++;
                }
            }

            targetY = (Defines.HEIGHT - Resources.iCardH)/2;

            switch(step)
            {
                case 0: targetX = Resources.TABLE_X1; deltaX = 30; deltaY = 30; break;
                case 1: targetX = Resources.TABLE_X2; deltaX = 30; deltaY = 30;break;
                case 2: targetX = Resources.TABLE_X3; deltaX = 35; deltaY = 30;break;
                case 3: targetX = Resources.TABLE_X4; deltaX = 40; deltaY = 30;break;
                case 4: targetX = Resources.TABLE_X5; deltaX = 45; deltaY = 30;break;
            }
        }
        else
        {
            // Hole-card targets follow actualPlayer and the stage: stage 0 uses each seat's first
            // card position and stage 1 the second. Seat 0's target lies on its panel at rest.
            switch(actualPlayer)
            {
                case 0: if(iDistributionRound == 0) targetX = Resources.PLAYER_X1;
                        if(iDistributionRound == 1) targetX = Resources.PLAYER_X2;
                        targetY = Defines.HEIGHT - Resources.iPlayerPanelH + Resources.PLAYER_Y;
                        deltaX = Resources.iCardH/3; deltaY = Resources.iCardH;
                        break;
                case 1: if(iDistributionRound == 0) targetX = Resources.CARD_X1;
                        if(iDistributionRound == 1) targetX = Resources.CARD_X2;
                        targetY = iPosY2 + Resources.CARD_Y;
                        deltaX = Resources.iCardW; deltaY = Resources.iCardH;
                        break;
                case 2: if(iDistributionRound == 0) targetX = Resources.CARD_X1;
                        if(iDistributionRound == 1) targetX = Resources.CARD_X2;
                        targetY = iPosY1 + Resources.CARD_Y;
                        deltaX = Resources.iCardH; deltaY = Resources.iCardH;
                        break;
                case 3: if(iDistributionRound == 0) targetX = Defines.WIDTH - Resources.CARD_X2 - Resources.iCardW;
                        if(iDistributionRound == 1) targetX = Defines.WIDTH - Resources.CARD_X1 - Resources.iCardW;
                        targetY = iPosY1 + Resources.CARD_Y;
                        deltaX = Resources.iCardH; deltaY = Resources.iCardW/2;
                        break;
                case 4: if(iDistributionRound == 0) targetX = Defines.WIDTH - Resources.CARD_X2 - Resources.iCardW;
                        if(iDistributionRound == 1) targetX = Defines.WIDTH - Resources.CARD_X1 - Resources.iCardW;
                        targetY = iPosY2 + Resources.CARD_Y;
                        deltaX = Resources.iCardH; deltaY = Resources.iCardH;
                        break;
            }
        }

        boolean bAtTargetX = false;
        boolean bAtTargetY = false;

        Resources.sprCardRub.setFrame(1);
        Resources.sprCardRub.setPosition(iDistributionX, iDistributionY);
        Resources.sprCardRub.paint(GraphicsCon);

        // move the flying card towards its target
        if(iDistributionX < targetX) iDistributionX += deltaX;
        // A coordinate that reaches or passes its target is clamped to it. A target x of 100 with
        // a step of 30 goes 0, 30, 60, 90, 120 and is then set to 100.
        if(iDistributionX >= targetX){bAtTargetX = true;iDistributionX = targetX;}
        if(iDistributionY < targetY) iDistributionY += deltaY;
        if(iDistributionY >= targetY){bAtTargetY = true;iDistributionY = targetY;}

        // On arrival, a hole card is marked dealt and nextPlayer moves to the next seat that can
        // act, adding one to step. A table card is marked dealt and step moves to the next slot.
        // Either way the next card starts again from the corner.
        if(bAtTargetX && bAtTargetY && step < 5)
            {
            if(iDistributionRound == 0) {Game.players[actualPlayer].cards[0].setDistrib(true); nextPlayer();}
            if(iDistributionRound == 1) {Game.players[actualPlayer].cards[1].setDistrib(true); nextPlayer();}
            if(iDistributionRound == 2) {Game.tableCards[step].setDistrib(true); step++;}
            resetDistributionCoordinates();
            bAtTargetX = false;
            bAtTargetY = false;
        }

        // After five counted moves the stage ends and dealing restarts from the first playing seat
        // after the dealer, as in MODE_NEW_ROUND. After the fifth table card this makes the stage
        // 3, which update turns into the blinds.
        if(step >= 5)
        {
            step = 0;
            iDistributionRound++;

            if(iDealerIndex < 4)
                actualPlayer = iDealerIndex + 1;
            else
                actualPlayer = 0;

            while( !Game.players[actualPlayer].playing )
            {
                actualPlayer += 1;
                if( actualPlayer == 5 ) actualPlayer = 0;
            }

            step = 0;
            resetDistributionCoordinates();
        }

        // The top bar is drawn last so the travelling card passes beneath it.
        paintUpperSheet( GraphicsCon );
    }

    /**
     * Moves the turn to the next seat, wrapping from 4 to 0, resets that seat's action to
     * ACTION_SETTING and counts the move in step. Seats that folded, are all in or are not playing
     * are passed over by recursion, and each pass counts. If no seat can act, the round is marked
     * ended and the recursion stops at the next seat. With seats 2 and 3 folded, a move from seat
     * 1 lands on 4 and adds 3 to step.
     */
    public static void nextPlayer()
    {

        if(actualPlayer < 4)
            actualPlayer++;
        else
            actualPlayer = 0;

        Game.players[actualPlayer].iPlayerAction = PokerPlayer.ACTION_SETTING;
        step++;

        // players who folded, are all in or not playing are skipped,
        // unless the round is over, as it is once none of them can act
        int iCanAct = 0;
        for(int i = 0; i < 5; i++)
            if(!Game.players[i].fold && !Game.players[i].bAllIn && Game.players[i].playing) iCanAct++;
        if(iCanAct == 0)
            Game.game_mode = Game.GAME_END_ROUND;
        if(Game.players[actualPlayer].fold || Game.players[actualPlayer].bAllIn || !Game.players[actualPlayer].playing)
            if(Game.game_mode != Game.GAME_END_ROUND)
                {nextPlayer(); return;}

        // When play reaches the human, all highlights are cleared; MODE_MOVING_UP activates the
        // human's panel once it is raised.
        if(actualPlayer == 0 && mode == MODE_PLAYING)
        {
            for(int i = 0; i < 5; i++)
                Game.players[i].active = false;
        }
    }

    /**
     * Handles one key press from the global Keys flags: soft keys first, then the handler for the
     * current mode, then a repaint. Key 0 only prints every seat's bet and style and the
     * per-player bet.
     */
    public void keyPressed(int keyCode)
    {
        if( Keys.key_num0 )
        {
            for(int i = 0; i < 5; i++)
            {
                System.out.println("player " + i + " actualBet: " + Game.players[i].iActualBet);
                System.out.println("player style: " + Game.players[i].iPlayingStyle);
            }
            System.out.println("bet per player: " + Game.iBetPerPlayer);
        }

        // The right soft key opens the pause menu from the play modes. Dealing is completed first,
        // so the save is taken after skipCardDistribution has set MODE_PUT_BLINDS with iPutBlinds
        // 0, and Continue resumes at the blinds. The return keeps the same press from acting in
        // the pause menu.
        if(Keys.key_fn2 && mode != MODE_REALLY_QUIT_GAME && mode != MODE_GAME_OVER && mode != MODE_PAUSE && mode != MODE_FINAL_SCORE && mode != MODE_WELCOME)
        {
            old_mode = mode;

            if( mode == MODE_DISTRIBUTION ) skipCardDistribution();

            state.saveGame(this);
            state.saveTable(this);
            mode = MODE_PAUSE;
            XX.soundManager.Stop();

            iSelectedSubMenuItem = ITEM_CONTINUE;
            return;
        }

        // The left soft key toggles skipping, and the press still reaches the mode handler below.
        if( Keys.key_fn1 && mode != MODE_REALLY_QUIT_GAME && mode != MODE_GAME_OVER && mode != MODE_PAUSE)
        {
            if( bSkipOn ) bSkipOn = false;
            else
                bSkipOn = true;

            canvas.repaint();
            canvas.serviceRepaints();
        }

        switch(mode)
        {
            case MODE_PLAYER_MOVE:
                keyPrPlayerMove(keyCode);
                break;

            // Any key leaves the round-over screen for the statistics.
            case MODE_ROUND_OVER:
                nextGameMode();
                break;

            case MODE_STATISTICS:
                if(Keys.key_fire || Keys.key_num5)
                {
                    mode = MODE_FINAL_SCORE;
                }
                break;

            case MODE_PAUSE:
                keyPrPause( keyCode );
                break;

            case MODE_GAME_OVER:
                keyPrGameOver( keyCode );
                break;

            case  MODE_REALLY_QUIT_GAME:
                keyPrReallyQuit( keyCode );
                break;

            case  MODE_WELCOME:
                keyPrWelcome( keyCode );
                break;

            case  MODE_FINAL_SCORE:
                if(Keys.key_fire || Keys.key_num5)
                {
                    // The round score is handed to GameHandling before it is zeroed. The table is
                    // then saved, and nextGameMode starts the next round with a new dealer.
                    GameHandling.newRound(Game.iThisRoundScore);
                    Game.iThisRoundScore = 0;
                    state.saveTable(this);
                    nextGameMode();
                }
                break;
        }

        canvas.repaint();
        canvas.serviceRepaints();
    }

    /**
     * In the quit dialog, the left soft key returns to the game-over screen. The right one deletes
     * the saved table and game, zeroes the score and replaces this screen with a new ScreenMenu.
     */
    public void keyPrReallyQuit( int keyCode )
    {
        if( Keys.key_fn1 )
        {
            mode = MODE_GAME_OVER;
            return;
        }
        if( Keys.key_fn2 ) // action do main menu
        {
            state.deleteTable();
            // reset the whole score
            GameHandling.iScore = 0;
            state.deleteGame();

            Resources.releaseGameResources();
            MainCanvas.scrMenu = new ScreenMenu(canvas);
            MainCanvas.activeScreen = MainCanvas.scrMenu;
            MainCanvas.scrGame = null;
            return;
        }
    }

    /**
     * While the human still has chips, the middle icon is absent, so each move steps by two and
     * the selection toggles between ACTION_1 and ACTION_3. For example, up from ACTION_1 gives -2,
     * which wraps to ACTION_3. With no chips, the three icons cycle one at a time.
     */
    public void keyPrGameOver( int keyCode )
    {

        if(Keys.key_up || Keys.key_num2 || Keys.key_left || Keys.key_num4)
        {
            iSelectedAction--;
            if( Game.players[0].iChips != 0 ) iSelectedAction--;

            if(iSelectedAction < 0)
                if(Game.players[0].iChips == 0) iSelectedAction = ACTION_3;
                else
                    iSelectedAction = ACTION_3;
        }

        if(Keys.key_down || Keys.key_num8 || Keys.key_right || Keys.key_num6)
        {
            iSelectedAction++;
            if( Game.players[0].iChips != 0 ) iSelectedAction++;

            if(iSelectedAction > ACTION_3)
                if(Game.players[0].iChips == 0) iSelectedAction = ACTION_1;
                else
                    iSelectedAction = ACTION_1;
        }

        if(Keys.key_fire || Keys.key_num5)
        {
            switch(iSelectedAction)
            {
                case ACTION_1 : // buy more || next table
                    if( Game.players[0].iChips == 0 )
                    {
                        Resources.releaseGameResources();
                        MainCanvas.scrShop = new ScreenShop(canvas);
                        MainCanvas.activeScreen = MainCanvas.scrShop;
                        MainCanvas.scrGame = null;
                    }
                    else
                    {
                        // For the next table, mode is set to -1, which matches no case in update
                        // or paint, while Game and the seats are rebuilt. The new Game takes the
                        // big blind for GameHandling.iLevel as it stands after newTable.
                        // MODE_LOADING_RES then reloads images and opens the welcome dialog, whose
                        // Continue starts a new round.
                        mode = -1;
                        GameHandling.newTable();
                        state.saveTable( this );
                        state.deleteGame();

                        Game = new Game( GameHandling.iBigBlinds[GameHandling.iLevel] );
                        Game.iRoundNr = 0;

                        playerPanelYOffset = 0;
                        tableYOffset = 0;
                        createPlayers();
                        generateCards();

                        iPutBlinds = 0;

                        mode = MODE_LOADING_RES;
                        old_mode = MODE_NEW_ROUND;
                    }
                    break;

                case ACTION_2:// send score
                    System.out.println("odosielam skore");
                    // Score sending is offered only when the human has no chips left.
                    if(Game.players[0].iChips == 0)
                        XX.singleton.game.enterNameAndSendScore();
                    break;
                case ACTION_3:// really quit || back to main menu
                    // Without chips, the player is asked to confirm first, since confirming
                    // deletes the save. With chips, this goes straight to the main menu without
                    // deleting the saved state.
                    if(Game.players[0].iChips == 0)
                    {
                        mode = MODE_REALLY_QUIT_GAME;
                        return;
                    }
                    else
                    {
                        Resources.releaseGameResources();
                        MainCanvas.scrMenu = new ScreenMenu(canvas);
                        MainCanvas.activeScreen = MainCanvas.scrMenu;
                        MainCanvas.scrGame = null;
                        return;
                    }
            }
        }
    }

    /**
     * Welcome dialog keys: the selection cycles between ACTION_2 (continue) and ACTION_3 (main
     * menu). Continue restores old_mode, and both menu paths release the game images and replace
     * this screen.
     */
    public void keyPrWelcome( int keyCode )
    {
        if( Keys.key_up || Keys.key_num2 || Keys.key_left || Keys.key_num4)
        {
            iSelectedAction--;

            if(iSelectedAction < ACTION_2) iSelectedAction = ACTION_3;
        }

        if(Keys.key_down ||Keys.key_num8 ||  Keys.key_right || Keys.key_num6)
        {
            iSelectedAction++;

            if(iSelectedAction > ACTION_3) iSelectedAction = ACTION_2;
        }

        if(Keys.key_fire || Keys.key_num5)
        {
            switch(iSelectedAction)
            {
                case ACTION_1 : // action do shop menu
                    Resources.releaseGameResources();
                    MainCanvas.scrShop = new ScreenShop(canvas);
                    MainCanvas.activeScreen = MainCanvas.scrShop;
                    MainCanvas.scrGame = null;
                    break;
                case ACTION_2: // continue
                    mode = old_mode;
                    break;
                case ACTION_3: // action do main menu
                    Resources.releaseGameResources();
                    MainCanvas.scrMenu = new ScreenMenu(canvas);
                    MainCanvas.activeScreen = MainCanvas.scrMenu;
                    MainCanvas.scrGame = null;
                    break;
            }
        }
    }

    // player actions: 0 = none, 1 = bet, 2 = raise
    public void keyPrPlayerMove( int keyCode )
    {
        // Up and down move over the three options. When the chips do not exceed the amount to
        // call, the middle option is skipped. With 400 to call and 300 chips, down from the first
        // option lands on fold, and down again wraps to the first option.
        if( Keys.key_up || Keys.key_num2 )
        {
            iSelectedAction--;
            if(Game.players[0].iChips <= Game.iBetPerPlayer - Game.players[0].iActualBet) iSelectedAction--;


            if(iSelectedAction < 0)
                iSelectedAction = ACTION_3;
        }

        if(Keys.key_down || Keys.key_num8)
        {
            iSelectedAction++;
            if(Game.players[0].iChips <= Game.iBetPerPlayer - Game.players[0].iActualBet) iSelectedAction++;

            if(iSelectedAction > ACTION_3)
                iSelectedAction = ACTION_1;
        }

        if(Game.players[0].iPlayerAction == PokerPlayer.ACTION_SETTING)
        {
            if(Keys.key_fire || Keys.key_num5)
            {
                switch(iSelectedAction)
                {
                    case 0 : // action call or check
                        // With equal bets nothing is paid and the turn just passes; otherwise
                        // Game.checkOrCall pays for seat 0. Either way the panel slides down, and
                        // continuePlaying passes the turn when the panel comes to rest.
                        if( Game.compareBets() )
                        {
                            mode = MODE_MOVING_DOWN;
                        }
                        else
                        {
                            Game.checkOrCall( 0 );
                            mode = MODE_MOVING_DOWN;
                        }
                        break;
                    case 1 : // action bet or raise
                        // Opens the amount sub-mode with the minimum preset, which is the blind
                        // for a bet or Game.iRaise for a raise, and selects the amount row.
                        if( Game.compareBets() )
                        {
                            iPlayerBet = Game.iBlind;
                            Game.players[0].iPlayerAction = PokerPlayer.ACTION_BETTING;
                        }
                        else
                        {
                            iPlayerBet = Game.iRaise;
                            Game.players[0].iPlayerAction = PokerPlayer.ACTION_RAISING;
                        }
                        iSelectedAction = ACTION_1;
                        break;
                    case 2:
                        Game.fold( 0 );
                        mode = MODE_MOVING_DOWN;
                        break;
                }
            }
        }
        else
        if(Game.players[0].iPlayerAction == PokerPlayer.ACTION_BETTING)
        {

            // Each press changes the bet by 10 and sets the held flag, so update repeats in steps
            // of 100 while the key is held. The increase stops once the bet reaches the chips, and
            // the decrease stops at the blind.
            if((Keys.key_right || Keys.key_num6) && iSelectedAction == 0)
            {
                bPlusPressed = true;
                if(iPlayerBet < Game.players[0].iChips) iPlayerBet += 10;
            }
            if((Keys.key_left || Keys.key_num4) && iSelectedAction == 0)
            {
                bMinusPressed = true;
                if(iPlayerBet != Game.iBlind) iPlayerBet -= 10;
            }

            // A bet of all the chips or more is treated as all in: the selection moves to row 1,
            // and the all-in branch below runs for this same press. With 500 chips and a bet of
            // 500, Game.AllIn(0) is called.
            if((Keys.key_fire || Keys.key_num5) && iSelectedAction == 0 && iPlayerBet >= Game.players[0].iChips)
                iSelectedAction = 1;
            if((Keys.key_fire || Keys.key_num5) && iSelectedAction == 0)
            {
                System.out.println("Bet :" + iPlayerBet);

                // A bet moves iPlayerBet from the chips to the pot, adds it to iBetPerPlayer and
                // to the seat's bet, and makes it the raise others must match. A bet of 300 from
                // iBetPerPlayer 0 sets both iBetPerPlayer and iRaise to 300.
                Game.players[0].removeChips(iPlayerBet);
                Game.addToPot(iPlayerBet);

                Game.bRaise = true;
                Game.iBetPerPlayer += iPlayerBet;
                Game.players[0].addBet( iPlayerBet );
                Game.iRaise = iPlayerBet;

                mode = MODE_MOVING_DOWN;
            }

            if((Keys.key_fire || Keys.key_num5) && iSelectedAction == 1)
            {
                Game.AllIn ( 0 );
                mode = MODE_MOVING_DOWN;
            }

            if((Keys.key_fire || Keys.key_num5) && iSelectedAction == 2)
            {
                Game.players[0].iPlayerAction = PokerPlayer.ACTION_SETTING;
                iSelectedAction = ACTION_1;
            }
        }
        else
        if(Game.players[0].iPlayerAction == PokerPlayer.ACTION_RAISING)
        {
            // In raising, the increase limit and the all-in test count the call as well as the
            // raise, and the decrease stops at Game.iRaise.
            if((Keys.key_right || Keys.key_num6) && iSelectedAction == 0)
            {
                bPlusPressed = true;
                if(iPlayerBet + Game.iBetPerPlayer - Game.players[0].iActualBet < Game.players[0].iChips) iPlayerBet += 10;
            }

            if((Keys.key_left || Keys.key_num4) && iSelectedAction == 0)
            {
                bMinusPressed = true;
                if(iPlayerBet != Game.iRaise) iPlayerBet -= 10;
            }

            if((Keys.key_fire || Keys.key_num5) && iSelectedAction == 0 && iPlayerBet + Game.iBetPerPlayer - Game.players[0].iActualBet >= Game.players[0].iChips)
                iSelectedAction = 1;
            if((Keys.key_fire || Keys.key_num5) && iSelectedAction == 0)
            {
                System.out.println("call: " + (Game.iBetPerPlayer - Game.players[0].iActualBet) + " + raise:" + iPlayerBet);

                // Pays the call plus the raise. With iBetPerPlayer 400, iActualBet 200 and a raise
                // of 200, the human pays 400 and iBetPerPlayer becomes 600. addBet runs before
                // iBetPerPlayer grows, so it adds the same 400 that was paid.
                Game.players[0].removeChips(iPlayerBet + Game.iBetPerPlayer - Game.players[0].iActualBet);
                Game.addToPot(iPlayerBet + Game.iBetPerPlayer - Game.players[0].iActualBet);

                Game.bRaise = true;
                Game.players[0].addBet( iPlayerBet + (Game.iBetPerPlayer - Game.players[0].iActualBet) );
                Game.iBetPerPlayer += iPlayerBet;
                Game.iRaise += iPlayerBet;

                mode = MODE_MOVING_DOWN;
            }

            if((Keys.key_fire || Keys.key_num5) && iSelectedAction == 1)
            {
                Game.AllIn ( 0 );
                mode = MODE_MOVING_DOWN;
            }

            if((Keys.key_fire || Keys.key_num5) && iSelectedAction == 2)
            {
                Game.players[0].iPlayerAction = PokerPlayer.ACTION_SETTING;
                iSelectedAction = ACTION_1;
            }
        }
    }

    /**
     * Pause menu keys: up/right and down/left move between the two items with wrap. Continue
     * resumes at the blinds while they are not fully posted and at old_mode otherwise, and
     * restarts or silences music according to Settings.bMusic. Main menu releases the game images
     * and replaces this screen; the game was already saved when the pause opened.
     */
    public void keyPrPause(int keyCode)
    {
        if(Keys.key_right || Keys.key_up || Keys.key_num6 || Keys.key_num2)
        {
            if(iSelectedSubMenuItem - 1 < 0)
            {
                iSelectedSubMenuItem = ITEM_MAIN_MENU;
            }
            else
                iSelectedSubMenuItem--;
        }

        if(Keys.key_left || Keys.key_down || Keys.key_num4 || Keys.key_num8)
        {
            if(iSelectedSubMenuItem + 1 > ITEM_MAIN_MENU)
            {
                iSelectedSubMenuItem = ITEM_CONTINUE;
            }
            else
            {
                iSelectedSubMenuItem++;
            }
        }

        if(Keys.key_fire || Keys.key_num5)
        {
            if(iSelectedSubMenuItem == ITEM_CONTINUE)
            {
                if( iPutBlinds < 2 )
                    mode = MODE_PUT_BLINDS;
                else
                    mode = old_mode;

                // changin music
                if(Settings.bMusic)
                {
                    XX.soundManager.Stop();
                    XX.soundManager.SetSoundOn(true);
                    XX.soundManager.Play(XX.MUSIC_MENU_ID, -1);
                }
                else
                {
                    XX.soundManager.Stop();
                    XX.soundManager.SetSoundOn(false);
                }
            }
            if(iSelectedSubMenuItem == ITEM_MAIN_MENU)
            {
                Resources.releaseGameResources();
                MainCanvas.scrMenu = new ScreenMenu(canvas);
                MainCanvas.activeScreen = MainCanvas.scrMenu;
                MainCanvas.scrGame = null;
                return;
            }
        }
    }

    /**
     * Resumes computer play once the panel is back at rest after the human's turn. At a phase
     * start the hands are checked first. The phase then ends if bets match after five counted
     * moves; otherwise the turn passes on, and only the new current seat is highlighted.
     */
    public void continuePlaying()
    {
        mode = MODE_PLAYING;

        Game.players[0].active = false;

        canvas.repaint();
        canvas.serviceRepaints();

        if (step == 0)
        {
            Game.checkPlayersHands();
        }

        if( Game.compareBets() && step >= 5 )
            nextGameMode();
        else
            nextPlayer();

        for(int i = 0; i < Game.players.length; i++)
        {
            if (actualPlayer !=  i)
                Game.players[i].active = false;
            else
                Game.players[i].active = true;
        }

        mode = MODE_PLAYING;
    }

    /**
     * Finishes dealing at once by marking every hole card of all five seats and every table card
     * as dealt, so each seat must already hold its two Card objects. It then starts the blinds
     * from the beginning.
     */
    public void skipCardDistribution()
    {
        for(int i = 0; i < 5; i++)
        {
            Game.players[i].cards[0].setDistrib(true);
            Game.players[i].cards[1].setDistrib(true);
            Game.tableCards[i].setDistrib(true);
        }
        iWaitTime = 0;
        iPutBlinds = 0;
        mode = MODE_PUT_BLINDS;
        step = 0;
        iWaitTime = DEFAULT_WAIT_TIME;
        canvas.repaint();
        canvas.serviceRepaints();
    }

    /**
     * Any key release stops the bet auto-repeat and clears its counter.
     */
    public void keyReleased( int keyCode )
    {
        bPlusPressed = false;
        bMinusPressed = false;
        iKeyPressedDelay = 0;
    }

    /**
     * Turns a touch into key presses. Soft-button areas raise the matching fn flag only for the
     * duration of one keyPressed call. In pause, the touched item is selected first, or -1 for
     * none. The switch on mode then fires the touched control, or a plain fire in the other modes.
     */
    public void pointerPressed( int x, int y )
    {
        if( Resources.isInLeftButton(x,y) )
        {
           Keys.key_fn1 = true;
           keyPressed(Keys.iLeftKey);
           Keys.key_fn1 = false;
        }
        if( Resources.isInRightButton( x, y ))
        {
            Keys.key_fn2 = true;
            keyPressed(Keys.iRightKey);
            Keys.key_fn2 = false;
        }

        int id = 0;

        if(mode == MODE_PAUSE)
        {
            id = Resources.whichSubMenuButton(x, y);
            switch(id)
            {
                case 0 : iSelectedSubMenuItem = ITEM_CONTINUE;
                         break;
                case 1 : iSelectedSubMenuItem = ITEM_MAIN_MENU;
                         break;
                default: iSelectedSubMenuItem = -1;
            }
        }

        switch(mode)
        {
            case  MODE_PLAYER_MOVE:
                // Hit-test ids 0-2 are the option rows and fire that row. Ids 3 and 4 are the
                // minus and plus arrows, which act on the amount row through the left and right
                // key flags.
                id = Resources.whichGameControlButton(x, y, playerPanelYOffset);

                if(id >= 0 && id <= 2)
                {
                    iSelectedAction = id;
                    Keys.key_fire = true;
                    keyPressed(Keys.iEnterKey);
                    Keys.key_fire = false;
                }
                else
                    iSelectedAction = ACTION_1;
                if(id == 3) // minus button
                {
                    iSelectedAction = ACTION_1;
                    Keys.key_left = true;
                    keyPressed(Keys.iLeftKey);
                    Keys.key_left = false;
                }
                if(id == 4) // plus button
                {
                    iSelectedAction = ACTION_1;
                    Keys.key_right = true;
                    keyPressed(Keys.iRightKey);
                    Keys.key_right = false;
                }

                break;

            case MODE_ROUND_OVER:
            case MODE_WELCOME:
                // On the welcome dialog, a touch on the left position counts as Continue; in round
                // over, keyPressed advances whatever is selected.
                iSelectedAction = Resources.WhichWelcomeButton(x, y);
                if(iSelectedAction == ACTION_1) iSelectedAction = ACTION_2;
                Keys.key_fire = true;
                keyPressed(Keys.iEnterKey);
                Keys.key_fire = false;
                break;

            case  MODE_GAME_OVER:
                iSelectedAction = Resources.WhichWelcomeButton(x, y);
                Keys.key_fire = true;
                keyPressed(Keys.iEnterKey);
                Keys.key_fire = false;
                break;

            default:
                Keys.key_fire = true;
                keyPressed(Keys.iEnterKey);
                Keys.key_fire = false;
                break;
        }
    }

    /**
     * A release stops the bet auto-repeat. While the screen is still in pause, it also sends one
     * more fire for the selected item and then clears the selection.
     */
    public void pointerReleased(int x, int y)
    {
        bPlusPressed = false;
        bMinusPressed = false;
        iKeyPressedDelay = 0;

        if(mode == MODE_PAUSE)
        {
            Keys.key_fire = true;
            keyPressed(Keys.iEnterKey);
            Keys.key_fire = false;
            iSelectedSubMenuItem = -1;
            canvas.repaint();
            canvas.serviceRepaints();
        }
    }
}
