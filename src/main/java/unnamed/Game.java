/*
 * Runs five-seat Texas hold'em rounds whose whole state lives in static fields. nextRound resets
 * the seats and bets. nextGameMode scores every seated hand and the visible board for the phase
 * held in game_mode. The betting actions checkOrCall, betOrRaise, AllIn and fold move chips into
 * iPot and end the round early when too few seats are left to bet. Computer seats choose through
 * calculatePlayerMove, which rates the hand and the current raise and passes them to a
 * style-specific decision table that ends by calling one of those actions. evaluation then splits
 * the chips into side pots that findWinner pays and selectWinCards marks, and one hand must be
 * fully checked before the next sort, since the sort helpers share sortedCards, sortedTableCards
 * and iShownCardsCount.
 */
package unnamed;

/**
 * Herna logika pokru: stav kola, vyhodnotenie kombinacii a tahy pocitacovych hracov.
 */
public class Game
{
    /**
     * Phase codes for game_mode, in dealing order. The sort helpers turn them into the number of
     * visible board cards: none at GAME_START, 3 at GAME_FLOP, 4 at GAME_TURN, and 5 at GAME_RIVER
     * and GAME_END_ROUND.
     */
    public static final int GAME_START = 0;
    public static final int GAME_FLOP = 1;
    public static final int GAME_TURN = 2;
    public static final int GAME_RIVER = 3;
    public static final int GAME_END_ROUND = 4;
    /**
     * Guard for evaluation. Once it has paid the pots it sets this, so a second call in the same
     * round returns at once; nextRound clears it.
     */
    public static boolean bEvaluated = false;
    /**
     * Set by the betting actions when at least four seats have folded or sit out; selectWinCards
     * then adds no hand score for seat 0.
     */
    public static boolean bWinByFold = false;
    /**
     * Size of the last bet or raise in the current street. nextGameMode and compareBets set it to
     * 0, which the computer players read as "nothing bet", and betOrRaise uses it as the smallest
     * raise allowed when a call is owed.
     */
    public static int iRaise = 0;  //momentalny raise
    /**
     * Big blind given to the constructor. nextRound uses it as the opening amount to match, and
     * the computer players size their bets and raise tiers on it.
     */
    public static int iBlind = 0;
    /**
     * Seat holding the best hand found so far while findWinner walks the seats; comparePlayers
     * moves it when a tie-break is won.
     */
    public static int iWinnerId; //id(politko) hraca ktory je vitaz kola alebo pri kontrole returne zaciatok zoradenia
    /**
     * True while some active seat still owes chips; compareBets clears it once every active bet
     * equals iBetPerPlayer.
     */
    public static boolean bRaise = false;
    /**
     * Bets and raises made in the current street. Once it reaches 2, betOrRaise only checks or
     * calls; nextGameMode and nextRound reset it.
     */
    public static int iRiseTimes;
    /**
     * Number of valid entries in sortedCards or sortedTableCards. Each sort helper and
     * makePlayerCardValues overwrite it, so it only matches the array filled last.
     */
    private static int iShownCardsCount = 0; //pocet karet co su na stole (pouzije sa pri komparacii karet)
    /**
     * Current GAME_ phase. In this class only nextRound and the early round end in the betting
     * actions assign it; nextGameMode only reads it.
     */
    public static int game_mode; //aktualna faza hry
    /**
     * Board cards in deal order. The hand checks read only as many as game_mode shows, while
     * makePlayerCardValues and selectWinCards read all five.
     */
    public static Card tableCards[] = new Card[5]; //karty na stole
    /**
     * Exactly five seats. Every loop here visits indices 0 to 4, so all five slots must hold a
     * player before nextRound or any check runs.
     */
    public static PokerPlayer players[] = new PokerPlayer[5]; 

    /**
     * Scratch space for one player's two hole cards plus the visible board, sorted ascending. It
     * is refilled for each player, so its content belongs to the last call of createSortedArray or
     * makePlayerCardValues.
     */
    private static Card sortedCards[] = new Card[7]; //možné kombo z karty v kolách pri analýze kombinácie aktuálnych kariet medzi sebou
    /**
     * Sorted copy of the visible board used by the three table checks; only the first
     * iShownCardsCount entries are valid.
     */
    private static Card sortedTableCards[] = new Card[5]; //možné kombo z karty v kolách pri analýze aktuálnych kariet na stole

    /**
     * Code on the iHandValue numbering for what the visible board alone points toward; checkTable
     * rebuilds it every street.
     */
    private static int iPossibleTableComb; //mozna kombinacia, ktoru umoznuju karty na stole
    /**
     * Chips in the middle for the round. evaluation overwrites it with one side pot at a time
     * before each findWinner payout, and sets it to 0 at the end.
     */
    public static int iPot = 0;
    /**
     * Total every active seat must have put in during the whole round, not just this street,
     * because nothing here clears it between streets; nextRound starts it at the blind.
     */
    public static int iBetPerPlayer; //minimalna suma x akou sa hra (nasledovne sa kontroluju hraci pre all in)
    /**
     * Counted up by nextRound for its log line.
     */
    public static int iRoundNr = 0; //cislo kola
    /**
     * Win-streak factor for seat 0's score. selectWinCards multiplies the round score by it and
     * adds 1 after a win, or resets it to 1 after a round seat 0 does not win.
     */
    public static int iMultiplic; //navysovanie bodov v jednom hracom sedeni
    /**
     * Marks that seat 0 got the 2 bonus points for a round that ended before the flop while it was
     * still in.
     */
    public static boolean bPointsForFold;
    /**
     * Seat 0's points for this round: +2 for surviving an early end before the flop and -1 for
     * folding while ScreenGame.GameHandling.iScore is positive. On a win it also gets the hand
     * score and an all-in bonus of 10, all multiplied by iMultiplic.
     */
    public static int iThisRoundScore = 0;
    /**
     * Set when seat 0 goes all-in; worth 10 extra points in selectWinCards if seat 0 then wins.
     */
    public static boolean bWasAllIn;
    
     /**
      * Each betting action passes here the same amount it gives to addBet, so the pot grows
      * exactly with the chips bet.
      */
     public static void addToPot(int ammount){
        iPot += ammount;
    }

    /**
     * Writes the static blind fields, so every new Game changes the blind seen by all the static
     * methods; the score multiplier starts at 1.
     */
    public Game(int bblind)
    {
		iRaise = bblind;
		iBlind = bblind;
		iMultiplic = 1;
    }
    
    /**
     * Leaves all static state untouched.
     */
    public Game(){
    }

    /**
     * Resets per-round state for all five seats and the table: bets, folds, all-in and win flags,
     * hand values and rewards go to zero. The blind becomes both the amount to match and the
     * minimum raise, and the phase returns to GAME_START.
     */
    public static void nextRound(){
    	iThisRoundScore = 0;
    	bWasAllIn = false;
    	iRoundNr++;
    	
    	bPointsForFold = false;
    	bEvaluated = false;
    	bWinByFold = false;
        // Starts true because the blind already stands as a bet the other seats have to answer.
        bRaise = true;
        iBetPerPlayer = iBlind;
        iPot = 0;
        iRaise = iBlind;
        game_mode = GAME_START;
        iRiseTimes = 0;
        for(int p =0; p < 5; p++){
            players[p].iActualBet = 0;
            players[p].fold = false;
            players[p].active = false;
            players[p].bAllIn = false;
            players[p].bWin = false;
			players[p].iHandValue = 0;
            players[p].iLastBet = 0;
            players[p].iHighestCard = 0;
            players[p].iRoundReward = 0;
            players[p].iRaise = 0;
            // A seat with no chips stops playing from this round on; nothing in this class sets
            // playing back to true.
            if(players[p].iChips == 0)
                players[p].playing = false;
        }
        System.out.println("____________________________________________\nROUND NUMBER "+iRoundNr+":");
    }

    /**
     * Moves to the next street by scoring every seated hand and the board for the phase already in
     * game_mode, which this method reads but does not change. It then clears the raise state so
     * the street opens with no bet.
     */
    public static void nextGameMode(){
        checkPlayersHands();
        iRaise = 0;
        bRaise = false;
        iRiseTimes = 0;
        // Every seat, folded ones included, gets ACTION_SETTING as its last action for the new
        // street.
        for(int p =0; p < 5; p++){
            players[p].iPlayerAction = PokerPlayer.ACTION_SETTING;
        }
        iPossibleTableComb = 0;
        checkTable();
    }
    
    /**
     * 
     * @return true when all active players paid same ammount of money to this game move
     */
    public static boolean compareBets(){
        // Only seats that can still act are checked: folded, all-in and sitting-out seats are
        // skipped, so a short all-in never blocks the match. Example: blind 20, a raise lifts
        // iBetPerPlayer to 60 and seat 2 has only 20 in, so seat 2 makes this return false.
        for(int i = 0; i < 5; i++){
            if(players[i].iActualBet != iBetPerPlayer && !players[i].fold && !players[i].bAllIn && players[i].playing){
                bRaise = true;
                return false;
            }
        }
        // Both fields are changed here, so calling compareBets alters state even when it is used
        // only as a test.
        bRaise = false;
        iRaise = 0;
        return true;
    }
    

    /**
     * nacita, nastavi a vyhodnoti co je v rukach hraca za kombinaciu
     */
    public static void checkPlayersHands()
    {
		// Every seat's value and high card are zeroed first, so a seat that no longer plays keeps
		// 0 and never outranks anyone.
		int i;
		for(i = 0; i < 5; i++){
			players[i].iHandValue = 0;
			players[i].iHighestCard = 0;
			if(players[i].playing){
				System.out.println("\n\n________________________________________________\nplayer: "+i);
				// The order of the four calls matters. createSortedArray fills sortedCards for
				// this seat and checkStraight sets the straight and high card. checkDuplicates
				// keeps a straight over a single pair or three of a kind but replaces it with a
				// full house or four of a kind, and checkFlush upgrades last.
				createSortedArray(players[i]);
				checkStraight(players[i]);
				checkDuplicates(players[i]);
				checkFlush(players[i]);
                System.out.println(players[i].sHand);
			}
		}
    }


    /**
     * Runs the same kind of checks on the board alone. checkTableStraight must come first because
     * it resets iPossibleTableComb, and the flush check reads the straight code it leaves.
     */
    public static void checkTable(){
        createSortedTableArray();
        checkTableStraight();
        checkTableDuplicates();
        checkTableFlush();
        System.out.println("possible table combination: "+iPossibleTableComb);

    }

    /**
     * zoradí tableCards do sortedTableCArds a nastaví iShoewncCardsCount
     */
    public static void createSortedTableArray(){
            // Board size comes from game_mode; at GAME_START it stays 0, so both loops below do
            // nothing.
            iShownCardsCount = 0;
            if(game_mode == GAME_FLOP)	iShownCardsCount = 3;
            if(game_mode == GAME_TURN)	iShownCardsCount = 4;
            if(game_mode == GAME_RIVER) iShownCardsCount = 5;
            if(game_mode == GAME_END_ROUND)	iShownCardsCount = 5;
            int i;
            
            for(i = 0; i < iShownCardsCount; i++){
            	sortedTableCards[i] = tableCards[i];
            }
            
            Card switchCard = null;
            int j = 0;
            
            // Insertion sort by getValue, with the ace as 1 and lowest. Example: 13, 2, 9 becomes
            // 2, 9, 13: the 2 moves in front of 13, then 9 slips between them.
            for (i = 1; i < iShownCardsCount; i++) {
                switchCard = sortedTableCards[i];
                j = i;
                while(j>0 && sortedTableCards[j-1].getValue() > switchCard.getValue()) {
                sortedTableCards[j] = sortedTableCards[j-1];
                --j;
                }
                sortedTableCards[j] = switchCard;
            }
    }


    /**
     * Groups equal board values, compared ace-adjusted, into at most three groups and turns the
     * group counts into a code for iPossibleTableComb. The lower results leave a straight code 4
     * from checkTableStraight in place.
     */
    private static void checkTableDuplicates(){
       int sameCardsCount[] = {1, 1, 1}; //{a, b, c} pole ukladajuce pocet rovnakych karet podla hodnoty
       int sameCardsValue[] = {-1, -1, -1}; //{a, b, c} pole ukladajuce hodnoty rovnakych karet (index cislo skupiny)
       // Groups fill in order 0, 1, 2 and equal values sit together in the sorted board, so pairNr
       // ends as the number of groups found.
       int pairNr = 0;
        

       // After a match, i also moves one card on, so the next comparison starts at the matched
       // card and a third equal card adds to the same group instead of opening a new one. Example:
       // 5, 5, 5 gives one group with count 3.
       for(int i = 0; i < iShownCardsCount; i ++){
           for(int j = i+1; j < iShownCardsCount; j++){
               if(sortedTableCards[i].getValueAceModif() == sortedTableCards[j].getValueAceModif()){
                   if(sameCardsValue[0] == -1 || sortedTableCards[i].getValueAceModif() == sameCardsValue[0]){
                       sameCardsValue[0] = sortedTableCards[i].getValueAceModif();
                       sameCardsCount[0]++;
                       i++; //preskoci prechadzane karty
                       pairNr = 1;
                   }else if(sameCardsValue[1] == -1 || sortedTableCards[i].getValueAceModif() == sameCardsValue[1]){
                       sameCardsValue[1] = sortedTableCards[i].getValueAceModif();
                       sameCardsCount[1]++;
                       i++;
                       pairNr = 2;
                   }else if(sameCardsValue[2] == -1 || sortedTableCards[i].getValueAceModif() == sameCardsValue[2]){
                       sameCardsValue[2] = sortedTableCards[i].getValueAceModif();
                       sameCardsCount[2]++;
                       i++;
                       pairNr = 3;
                   }
               }

           }
       }
       
        //k dispozicii su dva arrays sameCards a sameCardsValue

        if (pairNr == 1 ){
               //one pair
               if(sameCardsCount[0] == 2 && iPossibleTableComb != 4) iPossibleTableComb = 3;
               //three of a kind
               if(sameCardsCount[0] == 3 && iPossibleTableComb != 4) iPossibleTableComb = 7;
               //4 of a kind
               if(sameCardsCount[0] == 4) iPossibleTableComb = 7; //four of a kind
		  }
		if(pairNr == 2){
			//two pairs
			if(sameCardsCount[0] == 2 && sameCardsCount[1] == 2 && iPossibleTableComb != 4) iPossibleTableComb = 6; //full house
			//four of a kind
			if(sameCardsCount[0] == 4 ||  sameCardsCount[1] == 4) iPossibleTableComb = 7; //four of a kind
			//full house
			if((sameCardsCount[0] == 2 && sameCardsCount[1] == 3) || (sameCardsCount[0] == 3 && sameCardsCount[1] == 2)) iPossibleTableComb = 7; //four of a kind
		}
		
	}

    
    /**
     * Tests whether the board holds three cards in sequence. Equal neighbours neither extend nor
     * break a run, and once a run reaches 3 a later gap no longer resets it.
     */
    private static void checkTableStraight(){
    	int iStraightCards = 1; //podpostupnost kariet
        boolean Ace = false;
        for( int i = 0; i < iShownCardsCount-1; i ++){
            if(sortedTableCards[i].getValue() == 1) Ace = true; //ak je ace na zaciatku
            if(sortedTableCards[i].getValue() == sortedTableCards[i+1].getValue() -1) { //ak sa nasledujuca karta bezprostredne nasleduje
                iStraightCards++;
            }
            if(sortedTableCards[i].getValue() < sortedTableCards[i+1].getValue() - 1 && iStraightCards < 3) { //reset ak nasledujuca karta nie je poslednou v rade
                iStraightCards = 1;
            }   
        }
        // The ace sorts first as 1, so a board ending in a king with a run of at least 2 gets one
        // more card for the ace. Example: 1, 12, 13 resets at the 1-to-12 gap, counts 2 for 12-13,
        // then reaches 3 with the ace.
        if(Ace && (sortedTableCards[iShownCardsCount-1].getValue() == 13) && iStraightCards >=2 ){
            iStraightCards++;
        }
        // Cleared before the decision, so a code from the previous street never survives this
        // check.
        iPossibleTableComb = 0;
        if(iStraightCards >= 3){
            //straight
            iPossibleTableComb = 4;
        }
    }

    
    /**
     * Counts the board cards of each of the four suits returned by getColNr, 0 to 3.
     */
    private static void checkTableFlush(){
            int iColH = 0; //pocet kariet srdce
            int iColD = 0; //pocet kariet klopy
            int iColC = 0; //pocet kariet krize
            int iColS = 0; //pocet kariet piky
            for(int i = 0; i < iShownCardsCount; i++){
                if(sortedTableCards[i].getColNr() == 0) iColH++;
                if(sortedTableCards[i].getColNr() == 1) iColD++;
                if(sortedTableCards[i].getColNr() == 2) iColC++;
                if(sortedTableCards[i].getColNr() == 3) iColS++;
            }

            // Three board cards of one suit turn any code from 0 to 3 into 5 and a possible
            // straight (4) into 8; codes above 4 stay as they are.
            if((iColH >= 3 || iColD >= 3 || iColC >= 3 || iColS >= 3) && iPossibleTableComb < 4)
                iPossibleTableComb = 5; //flush
            if((iColH >= 3 || iColD >= 3 || iColC >= 3 || iColS >= 3) && iPossibleTableComb == 4)
                iPossibleTableComb = 8;//straight flush
    }
    

    /**
     * zoradi karty  hraca do  pola sortedCards[], a nastavi iShownCardsCount
     */
    public static void createSortedArray(PokerPlayer player)
    {
            // Two hole cards plus the board visible in this phase: 2 cards before the flop, then
            // 5, 6 or 7.
            iShownCardsCount = 0;
            if(game_mode == GAME_FLOP)	iShownCardsCount = 3;
            if(game_mode == GAME_TURN)	iShownCardsCount = 4;
            if(game_mode == GAME_RIVER)	iShownCardsCount = 5;
            if(game_mode == GAME_END_ROUND) iShownCardsCount = 5;

            iShownCardsCount += 2;

            int i;
            
            // Hole cards fill slots 0 and 1 and the board follows in deal order; the insertion
            // sort below then orders all of them by getValue, ace as 1.
            for(i = 0; i < 2; i++){
            		sortedCards[i] = player.cards[i];
            }
            for(i = 2; i < iShownCardsCount; i++){
            	sortedCards[i] = tableCards[i - 2];
            }
            System.out.print(iShownCardsCount+" cards: ");
            Card switchCard = null;
            int j = 0;

            for (i = 1; i < iShownCardsCount; i++) {
                switchCard = sortedCards[i];
                j = i;
                while(j>0 && sortedCards[j-1].getValue() > switchCard.getValue()) {
                sortedCards[j] = sortedCards[j-1];
                --j;
                }
                sortedCards[j] = switchCard;
            }


            for(i = 0; i < iShownCardsCount; i++){
            	System.out.print(sortedCards[i].getCardString()+", ");
            }
			
    }

    /**
     * nastavi iHandValue, sameCards1, sameCards2 a sHand hraca podla rovnakych kariet
     */
    private static void checkDuplicates(PokerPlayer player){
            // Each group's count starts at 1 for the card that opens it, and every further equal
            // card adds 1. Example: sorted values 3, 3, 3, 7, 7 give group 0 with value 3 and
            // count 3, and group 1 with value 7 and count 2. pairNr is then 2, and the hand
            // becomes a full house of 3s over 7s.
            int sameCardsCount[] = {1, 1, 1}; //{a, b, c} pole ukladajuce pocet rovnakych karet podla hodnoty 
            int sameCardsValue[] = {-1, -1, -1}; //{a, b, c} pole ukladajuce hodnoty rovnakych karet (index cislo skupiny)
            int pairNr = 0;
            System.out.println();

            // Because the cards are sorted, equal values are neighbours, and moving i on after
            // each match keeps a third or fourth equal card in the same group rather than counting
            // it again as a new pair.
            for(int i = 0; i < iShownCardsCount; i ++){
                for(int j = i+1; j < iShownCardsCount; j++){
                    if(sortedCards[i].getValueAceModif() == sortedCards[j].getValueAceModif()){
                        if(sameCardsValue[0] == -1 || sortedCards[i].getValueAceModif() == sameCardsValue[0]){
                            sameCardsValue[0] = sortedCards[i].getValueAceModif();
                            sameCardsCount[0]++;
                            i++; //preskoci prechadzane karty
                            pairNr = 1;
                        }else if(sameCardsValue[1] == -1 || sortedCards[i].getValueAceModif() == sameCardsValue[1]){
                            sameCardsValue[1] = sortedCards[i].getValueAceModif();
                            sameCardsCount[1]++;
                            i++;
                            pairNr = 2;
                        }else if(sameCardsValue[2] == -1 || sortedCards[i].getValueAceModif() == sameCardsValue[2]){
                            sameCardsValue[2] = sortedCards[i].getValueAceModif();
                            sameCardsCount[2]++;
                            i++;
                            pairNr = 3;
                        }
                    }

                }
            }
            //k dispozicii su dva arrays sameCards a sameCardsValue

            if (pairNr == 1 ){
                //one pair
                if(sameCardsCount[0] == 2 && player.iHandValue != 4){
                    // A single group of two gives a pair, but only if checkStraight has not
                    // already set a straight (4), which ranks higher.
                    player.iHandValue = 1;
                    player.sameCards1 = sameCardsValue[0]; //hodnota karty pri pare
                    player.sHand = "ONE_PAIR_"+sameCardsValue[0];
                }
                //three of a kind
                if(sameCardsCount[0] == 3 && player.iHandValue != 4){
                    // Three equal cards give trips, again kept below an existing straight.
                    player.iHandValue = 3;
                    player.sameCards1 = sameCardsValue[0];
                    player.sHand = "THREE_OF_A_KIND_"+sameCardsValue[0];
                }
                //4 of a kind
                if(sameCardsCount[0] == 4) {
                // Four equal cards always beat a straight, so this case has no straight guard.
                player.iHandValue = 7; //four of a kind
                player.sameCards1 = sameCardsValue[0];
                player.sHand = "FOUR_OF_A_KIND_"+sameCardsValue[0];
			}
				
				
            }
            // Two groups can be two pairs, four of a kind with a pair, a full house, or two sets
            // of three.
            if(pairNr == 2){
                //two pairs
                if(sameCardsCount[0] == 2 && sameCardsCount[1] == 2 && player.iHandValue != 4){
                    player.iHandValue = 2;
                    
                    // The higher pair goes to sameCards1 so tie-breaks compare it first. Example:
                    // pairs of 5 and 9 give sameCards1 = 9, sameCards2 = 5 and "TWO_PAIRS_9_5".
                    if(sameCardsValue[0] > sameCardsValue[1]){
                        player.sameCards1 = sameCardsValue[0]; 
                        player.sameCards2 = sameCardsValue[1];
                    }else{
                        player.sameCards1 = sameCardsValue[1]; 
                        player.sameCards2 = sameCardsValue[0];
                    }
                    player.sHand = "TWO_PAIRS_"+player.sameCards1+"_"+player.sameCards2;
                }
                //four of a kind
                if(sameCardsCount[0] == 4 ||  sameCardsCount[1] == 4) {
                    player.iHandValue = 7; //four of a kind 
                    if(sameCardsCount[0] == 4) {
                   		player.sHand = "FOUR_OF_A_KIND_"+sameCardsValue[0]; 
                   		player.sameCards1 = sameCardsValue[0];
               		}
                    else
                   	{player.sHand = "FOUR_OF_A_KIND_"+sameCardsValue[1]; 
                   	player.sameCards1 = sameCardsValue[1];
                    }
                }
                //full house
                if((sameCardsCount[0] == 2 && sameCardsCount[1] == 3) || (sameCardsCount[0] == 3 && sameCardsCount[1] == 2)) {
                // For a full house, sameCards1 is always the value of the three-card group and
                // sameCards2 the pair, whichever group holds which.
                player.iHandValue = 6; //full house
                    if(sameCardsCount[0] == 3){
                        player.sameCards1 = sameCardsValue[0]; 
                        player.sameCards2 = sameCardsValue[1];
                    }
                    else{
                        player.sameCards2 = sameCardsValue[0]; 
                        player.sameCards1 = sameCardsValue[1];
                    }
                player.sHand = "FULL_HOUSE_"+sameCardsValue[0]+"_"+sameCardsValue[1];
                
                }
                
                 //full house
                if(sameCardsCount[0] == 3 && sameCardsCount[1] == 3) {
                // Two sets of three fit in seven cards, as in 4,4,4,8,8,8,x. The higher set is
                // used as the three and the lower as the pair, so this becomes 8s over 4s.
                player.iHandValue = 6; //full house
                if(sameCardsValue[0] > sameCardsValue[1]){
                        player.sameCards1 = sameCardsValue[0]; 
                        player.sameCards2 = sameCardsValue[1];
                }
                    else{
                        player.sameCards2 = sameCardsValue[0]; 
                        player.sameCards1 = sameCardsValue[1];
                    }
                player.sHand = "FULL_HOUSE_"+sameCardsValue[0]+"_"+sameCardsValue[1];

                }
            }
			//tri pary -> zobrat najvyssie 2 a nastavit tie ako dvoj pare
			if(pairNr == 3){
					// Three groups only fit seven cards as three pairs, or as trips plus two
					// pairs; the two highest values are chosen first. Example: pairs of 4, 9 and
					// 12 give "TWO_PAIRS_12_9".
					player.iHandValue = 2; //two pairs
					int highPair = 0, lowPair = 0;
					if(sameCardsValue[0] >= sameCardsValue[1] && sameCardsValue[0] >= sameCardsValue[2]){
						highPair = sameCardsValue[0];
							if(sameCardsValue[1] >= sameCardsValue[2])
								lowPair = sameCardsValue[1];
							else
								lowPair = sameCardsValue[2];
					}else if(sameCardsValue[1] >= sameCardsValue[0] && sameCardsValue[1] >= sameCardsValue[2]){
						highPair = sameCardsValue[1];
						if(sameCardsValue[0] >= sameCardsValue[2])
							lowPair = sameCardsValue[0];
						else
							lowPair = sameCardsValue[2];
					}else if(sameCardsValue[2] >= sameCardsValue[0] && sameCardsValue[2] >= sameCardsValue[1]){
						highPair = sameCardsValue[2];
						if(sameCardsValue[0] >= sameCardsValue[1])
							lowPair = sameCardsValue[0];
						else
							lowPair = sameCardsValue[1];
					}
					
					player.sHand = "TWO_PAIRS_"+highPair+"_"+lowPair;
					player.sameCards1 = highPair; 
					player.sameCards2 = lowPair;
					//trojica a dva pary -> full house s vyssim z parov
					for(int k = 0; k < 3; k++){
						if(sameCardsCount[k] == 3){
							player.iHandValue = 6; //full house
							player.sameCards1 = sameCardsValue[k];
							player.sameCards2 = (highPair == sameCardsValue[k]) ? lowPair : highPair;
							player.sHand = "FULL_HOUSE_"+player.sameCards1+"_"+player.sameCards2;
						}
					}
			}
        }

        /**
         * Counts runs of consecutive values in sortedCards and records the run's top card in
         * iHighestValue once the run has four or more cards. Example: 5, 6, 6, 7, 8, 9 counts 5-6
         * as 2, ignores the second 6, then reaches 5 at the 9, giving STRAIGHT_9.
         */
        private static void checkStraight(PokerPlayer player){
            int iHighestValue = 0; //pri priamke najvyssia karta v rade
            int iStraightCards = 1; //podpostupnost kariet
            boolean Ace = false;
            for( int i = 0; i < iShownCardsCount-1; i ++){
                if(sortedCards[i].getValue() == 1) Ace = true; //ak je ace na zaciatku
                if(sortedCards[i].getValue() == sortedCards[i+1].getValue() -1) { //ak sa nasledujuca karta bezprostredne nasleduje
                    iStraightCards++;
					if(sortedCards[i].getValue() == sortedCards[i+1].getValue() -1 && iStraightCards > 3)
					iHighestValue = sortedCards[i+1].getValue();
                    
                }
                // A gap resets the run only while it is shorter than five. Once five are reached,
                // a gap ends the scan instead, because i = 10 is past every index.
                if(sortedCards[i].getValue() < sortedCards[i+1].getValue() - 1 && iStraightCards < 5) { //reset ak nasledujuca karta nie je poslednou v rade
                    iStraightCards = 1;
                }
                if(sortedCards[i].getValue() < sortedCards[i+1].getValue() - 1 && iStraightCards >= 5)
                i = 10;              
            }
            // Any ace (value 1) sorts first, so this holds whenever the hand has one, and the ace
            // then counts as 14 for the high card. Example: 1, 3, 10, 11, 12, 13 resets twice and
            // counts 10-13 as 4 with iHighestValue 13. The ace then makes 5, and the top becomes
            // 14.
            if(Ace){
                if(sortedCards[iShownCardsCount-1].getValue() == 13 && iStraightCards >=4 ){
	                iStraightCards++;
                }
                player.iHighestCard = 14; //zmeni Ace na najvyssiu hotonost
                if(iHighestValue == 13) iHighestValue = 14; 
            }
            else{
                // Without an ace, the last sorted card is the highest.
                player.iHighestCard = sortedCards[iShownCardsCount-1].getValue();   
            }

            // Every seat gets a high-card label first; a straight or the later checks overwrite
            // it.
            player.sHand = "HIGH_CARD_"+player.iHighestCard;
            if(iStraightCards >= 5){
                player.iHandValue = 4; //straight
                player.iHighestCard = iHighestValue;
                player.sHand = "STRAIGHT_"+iHighestValue;
            }
        }

        /**
         * Counts each suit among the player's cards. Five or more of one suit make a flush, and
         * iRunHigh tells whether five of them are also in sequence.
         */
        private static void checkFlush(PokerPlayer player){
            int iColH = 0; //pocet kariet srdce
            int iColD = 0; //pocet kariet klopy
            int iColC = 0; //pocet kariet krize
            int iColS = 0; //pocet kariet piky
            for(int i = 0; i < iShownCardsCount; i++){
                if(sortedCards[i].getColNr() == 0) iColH++;
                if(sortedCards[i].getColNr() == 1) iColD++;
                if(sortedCards[i].getColNr() == 2) iColC++;
                if(sortedCards[i].getColNr() == 3) iColS++;
            }

            // Only one suit can reach five among at most seven cards, so at most one of these
            // assignments applies.
            if(iColH >= 5) player.sameColorIndx = 0;
            if(iColD >= 5) player.sameColorIndx = 1;
            if(iColC >= 5) player.sameColorIndx = 2;
            if(iColS >= 5) player.sameColorIndx = 3;

            int iRunHigh = 0; //najvyssia karta postupky z kariet farby flush (ace ako 1 aj ako 14)
            int iRun = 0;
            // Walks values 1 to 14, counting consecutive values present in the flush suit; v = 14
            // matches an ace (1) a second time. Example: suited 10, 11, 12, 13 and an ace reach a
            // run of 5 at v = 14, so iRunHigh = 14, while a suited ace to 5 reaches it at v = 5.
            for(int v = 1; v <= 14; v++){
                boolean bHas = false;
                for(int i = 0; i < iShownCardsCount; i++)
                    if(sortedCards[i].getColNr() == player.sameColorIndx && sortedCards[i].getValue() == (v == 14 ? 1 : v)) bHas = true;
                iRun = bHas ? iRun + 1 : 0;
                if(iRun >= 5) iRunHigh = v;
            }
            
            // With a flush, any hand below a straight becomes a flush. So does a straight whose
            // cards do not form a suited run, while a full house or four of a kind stays as it is.
            if((iColH >= 5 || iColD >= 5 || iColC>= 5 || iColS >= 5) && (player.iHandValue < 4 || player.iHandValue == 4 && iRunHigh == 0)){
                player.iHandValue = 5; //flush
                player.sHand = "FLUSH_"+player.iHighestCard;
             }
             // Reached with a straight only when the flush suit holds a run of five, because the
             // line above turned every other straight into a flush; a run topping at 14 is the
             // royal flush.
             if((iColH >= 5 || iColD >= 5 || iColC>= 5 || iColS >= 5) && player.iHandValue == 4){
                player.iHighestCard = iRunHigh;
                if(player.iHighestCard != 14){ 
                    player.iHandValue = 8; //straight flush
                    player.sHand = "STRAIGHT_FLUSH_"+player.iHighestCard;
                }
                else{
                    player.iHandValue = 9; //royal flush 
                    player.sHand = "ROYAL_FLUSH_"+player.iHighestCard;
                }

             }
        }
    
/**************************************************************************************/
/*********************akcie ktore moze urobit hrac**************************************/
    public static void checkOrCall(int pl){
        // The amount owed decides the action. Example: iBetPerPlayer 60, iActualBet 20 and 30
        // chips left: owing 40 is at least 30, so the seat goes all-in, while with 100 chips it
        // pays 40 and calls.
        if(iBetPerPlayer > players[pl].iActualBet){ //ak je hra o call
            if(iBetPerPlayer - players[pl].iActualBet >= players[pl].iChips){ //ak hrac nema dost peniazi na call, ide all in
                AllIn(pl);
                return;
            }
            else{
			int chps = iBetPerPlayer - players[pl].iActualBet;
			System.out.println("call :"+chps);
			
                players[pl].removeChips(chps);
                addToPot(chps);
                players[pl].addBet(chps);
                players[pl].iPlayerAction = PokerPlayer.ACTION_CALLING; 
			}
		 }else {
         players[pl].iPlayerAction = PokerPlayer.ACTION_CHECKING;
        }

        // After the action the seats are counted again: iFold holds folded or sitting-out seats,
        // iAllIn the all-in ones. The round ends when at most one seat has not folded, when every
        // seat is folded, out or all-in, or when only one seat can still act and compareBets finds
        // the bets matched. compareBets runs only in that last case, so only then are bRaise and
        // iRaise cleared.
        int iFold = 0;
        int iAllIn = 0;
        for(int i = 0; i < 5; i++){
            if(players[i].fold || !players[i].playing) iFold++;
            if(players[i].bAllIn) iAllIn++;
        }
                                                          //ak len jeden nefoldol
        if(iFold >= 4 || iAllIn >= 5 || iFold + iAllIn >= 5 || ((iFold + iAllIn >= 4) && compareBets())  ){ //+ v poslednom case je ak by hrali dvaja a prvy dal raise tak ho druhy by all in tak by sa nic neukocilo...
            // Ending before the flop while seat 0 is still in earns it 2 points; selectWinCards
            // multiplies them only if seat 0 wins.
            if(game_mode == GAME_START && !players[0].fold){
            	iThisRoundScore += 2;
            	bPointsForFold = true;
            }
            // bWinByFold is set only when four seats are folded or out. An ending through all-ins
            // leaves it false, so a win there still scores seat 0's hand.
            game_mode = GAME_END_ROUND;
            if(iFold >= 4)
            bWinByFold = true;
        }
    }

    public static void betOrRaise(int pl, int minVal, int maxVal){
        // After two bets or raises in a street, the seat may only check or call.
        if(iRiseTimes >= 2){
           checkOrCall(pl); //po dvoch raise/bet sa uz dalsie nedaju
           return;
        }
        else{
            int chps = 0;
            // The amount is drawn between the two bounds, given in either order, and the loop
            // below rounds it down to a multiple of 10. Example: a draw of 47 becomes 40.
            if(minVal != maxVal){
                if(minVal < maxVal)
                    chps = Common.getRandomUInt(maxVal - minVal) + minVal;
                else
                    chps = Common.getRandomUInt(minVal - maxVal) + maxVal;
            }else
                chps = minVal;
            while(chps % 10 != 0) chps--;

            // A call is owed, so the seat pays the call plus the raise, and the raise is lifted to
            // at least iRaise. Example: iBetPerPlayer 40, iActualBet 20, iRaise 20 and a drawn 10:
            // the raise becomes 20, the seat pays 40 and iBetPerPlayer becomes 60.
            if(iBetPerPlayer > players[pl].iActualBet){ //ak je hra o call + raise
                if(chps < iRaise) chps = iRaise;
                if(iBetPerPlayer -players[pl].iActualBet + chps >= players[pl].iChips){ //ak hrac nema dost peniazi na call + raise, ide all in
                    AllIn(pl); 
                    return;
                }
                else {
				System.out.println("call: "+(iBetPerPlayer - players[pl].iActualBet)+" + raise:"+chps);
				
                    // All three uses compute the amount from the old iBetPerPlayer, so it is
                    // raised only after them; raising it first would charge the raise twice.
                    players[pl].removeChips(iBetPerPlayer - players[pl].iActualBet + chps);
                    addToPot(iBetPerPlayer - players[pl].iActualBet + chps);
                    players[pl].iRaise = chps;
                    players[pl].iPlayerAction = PokerPlayer.ACTION_RAISING;
                    players[pl].addBet( iBetPerPlayer - players[pl].iActualBet + chps);
                    iBetPerPlayer += chps;
                    iRaise = chps;
                }

            }
            else{
                // Nothing is owed, so the drawn amount is the whole bet and becomes the new
                // iRaise.
                if(chps >= players[pl].iChips){ //ak hrac nema dost peniazi na bet, ide all in
                    AllIn(pl);
                    return;
                }
                else{
                    System.out.println("bet :"+chps);
                    players[pl].removeChips(chps);
                    iBetPerPlayer += chps;
                    players[pl].iPlayerAction = PokerPlayer.ACTION_BETTING;
                    players[pl].addBet(chps);

                    addToPot(chps);
                    iRaise = chps;
                }
            }
            // Both branches count one bet or raise toward the limit of two, and ScreenGame.step
            // goes back to 1. The computer players choose between raise tiers 3 and 4 by whether
            // step is below 3.
            iRiseTimes++;
            bRaise = true;
            ScreenGame.step = 1;
        }
        // The same end-of-round count as in checkOrCall. The returns above skip it when the move
        // became a call or an all-in, since those methods run their own.
        int iFold = 0;
        int iAllIn = 0;
        for(int i = 0; i < 5; i++){
            if(players[i].fold || !players[i].playing) iFold++;
            if(players[i].bAllIn) iAllIn++;
        }
                                                          //ak len jeden nefoldol
        if(iFold >= 4 || iAllIn >= 5 || iFold + iAllIn >= 5 || ((iFold + iAllIn >= 4) && compareBets())  ){ //+ v poslednom case je ak by hrali dvaja a prvy dal raise tak ho druhy by all in tak by sa nic neukocilo...
            if(game_mode == GAME_START && !players[0].fold){
            	iThisRoundScore += 2;
            	bPointsForFold = true;
            }
            game_mode = GAME_END_ROUND;
            if(iFold >= 4)
            bWinByFold = true;
        }

    }
    /**
     * Moves the seat's whole stack into the pot. Example: iBetPerPlayer 100, iActualBet 40 and 150
     * chips: 60 is owed, so the seat's raise is 90, the pot gains 150 and iBetPerPlayer becomes
     * 190.
     */
    public static void AllIn(int pl){
        // bWasAllIn only tracks seat 0, for its bonus.
        if(pl == 0)
        	bWasAllIn = true;
        System.out.println("All In "+players[pl].iChips+"bet per pl "+iBetPerPlayer+"actual :"+players[pl].iActualBet);
        players[pl].bAllIn = true;
        int iFold = 0;
        int iAllIn = 0;
        players[pl].iPlayerAction = PokerPlayer.ACTION_ALL_IN;
            //dam hraca ako all in
            if(iBetPerPlayer > players[pl].iActualBet){
                // With at least the owed amount the stack reaches or passes the current bet; only
                // passing it sets bRaise and resets ScreenGame.step.
                if(players[pl].iChips >= iBetPerPlayer - players[pl].iActualBet){
                	
                    players[pl].iRaise = players[pl].iChips - (iBetPerPlayer - players[pl].iActualBet);
                    addToPot(players[pl].iChips);
                    if(players[pl].iChips > iBetPerPlayer - players[pl].iActualBet){
                        bRaise = true;
                        ScreenGame.step = 1;
                    }
                    // The new level uses iActualBet before addBet adds the stack, so it ends at
                    // the seat's full total.
                    iBetPerPlayer = players[pl].iChips + players[pl].iActualBet;
                    players[pl].addBet(players[pl].iChips);
                    iRiseTimes++;
                    iRaise = players[pl].iChips;
                }
                else{
                    addToPot(players[pl].iChips);
                     players[pl].addBet(players[pl].iChips);
                }
            }
            else{
            	// With nothing owed, the whole stack becomes a bet on top of iBetPerPlayer; this
            	// branch does not add to iRiseTimes.
            	addToPot(players[pl].iChips);
                iBetPerPlayer = players[pl].iChips + iBetPerPlayer;
                players[pl].addBet(players[pl].iChips);
                bRaise = true;
                ScreenGame.step = 1;
            }
            // The stack is emptied only after every read of iChips above.
            players[pl].iChips = 0;

        // Same end test as the other actions; this seat now counts in iAllIn.
        for(int i = 0; i < 5; i++){
            if(players[i].fold || !players[i].playing) iFold++;
            if(players[i].bAllIn) iAllIn++;
        }
                                                          //ak len jeden nefoldol
        if(iFold >= 4 || iAllIn >= 5 || iFold + iAllIn >= 5 || ((iFold + iAllIn >= 4) && compareBets())  ){ //+ v poslednom case je ak by hrali dvaja a prvy dal raise tak ho druhy by all in tak by sa nic neukocilo...
            if(game_mode == GAME_START && !players[0].fold){
            	iThisRoundScore += 2;
            	bPointsForFold = true;
            }
            game_mode = GAME_END_ROUND;
            if(iFold >= 4)
            bWinByFold = true;
        }
    }

    /**
     * Marks the seat as out for the round; its bet stays in the pot, and evaluation still adds it
     * to the side pots.
     */
    public static void fold(int pl){
        System.out.println("fold");
        players[pl].fold = true;
        players[pl].iPlayerAction = PokerPlayer.ACTION_FOLDING;
        int iFold = 0;
        int iAllIn = 0;
        for(int i = 0; i < 5; i++){
            if(players[i].fold || !players[i].playing) iFold++;
            if(players[i].bAllIn) iAllIn++;
        }
                                                          //ak len jeden nefoldol
        if(iFold >= 4 || iAllIn >= 5 || iFold + iAllIn >= 5 || ((iFold + iAllIn >= 4) && compareBets())  ){ //+ v poslednom case je ak by hrali dvaja a prvy dal raise tak ho druhy by all in tak by sa nic neukocilo...
            if(game_mode == GAME_START && !players[0].fold){
            	iThisRoundScore += 2;
            	bPointsForFold = true;
            }
            game_mode = GAME_END_ROUND;
            if(iFold >= 4)
            bWinByFold = true;
        }
        // Seat 0 loses a point of round score for folding, but only while
        // ScreenGame.GameHandling.iScore is above 0.
        if(pl == 0){
            if(ScreenGame.GameHandling.iScore > 0)
            iThisRoundScore--;
        }
    }
    
    /**
     * HODNOTENIE KOLA:
     * vypocet vitaza
     */
    public static void evaluation()
    {
        // Settles the round once; later calls return until nextRound clears bEvaluated.
        if(bEvaluated) return;

        System.out.println("vyhodnotenie: ");

        //1. zistim kolko hracov hra a kolko z nich je all in
        int SortedPlayingPlayersByBet[] = new int[5];
        int playingPlayers = 0;
        int iAllInPlayersCount = 0;
        for(int i = 0; i < 5; i++){
            // Each seat starts at minus its bet. Refunds and pot payouts are added later, so
            // iRoundReward ends as the seat's net result for the round.
            players[i].iRoundReward = 0 - players[i].iActualBet;
            // Only seats still in the hand are ranked; folded chips enter the pots separately
            // below.
            if(!players[i].fold && players[i].playing ){
                System.out.println("player "+i+" bet: "+players[i].iActualBet+" bet per player: "+iBetPerPlayer);
                if(players[i].bAllIn){
                    iAllInPlayersCount++;
                }
                SortedPlayingPlayersByBet[playingPlayers] = i;
                playingPlayers++;
            }
        }
        System.out.println("playing players = "+playingPlayers);
        // Without all-ins, or with a single seat left, the whole iPot goes to the best hand.
        // bAllIn is cleared first because findWinner skips all-in seats.
        if(iAllInPlayersCount == 0 || playingPlayers == 1){
            for(int i = 0; i < 5; i++){
                players[i].bAllIn = false;
            }
            findWinner();
            selectWinCards();
            bEvaluated = true;
            return;
        }

        //zoradenie hracov vzostupne podla vkladu
         int switchIndex = 0;
         
         // Insertion sort of the contenders by amount put in, smallest first. Example: bets of
         // 100, 300 and 200 give the order 100, 200, 300.
         for (int k = 1; k < playingPlayers; k++) {
             switchIndex = SortedPlayingPlayersByBet[k];
             int l = k;
             while(l > 0 && players[SortedPlayingPlayersByBet[l-1]].iActualBet > players[switchIndex].iActualBet) {
                 SortedPlayingPlayersByBet[l] = SortedPlayingPlayersByBet[l-1];
                 --l;
             }
             SortedPlayingPlayersByBet[l] = switchIndex;
         }
        
         System.out.println("all in players: "+iAllInPlayersCount+" playing players: "+playingPlayers);
         int rest = 0;
         // When every contender is all-in, nobody can match the largest stack beyond the second
         // largest. The difference goes back to that seat, which then competes as a normal seat.
         // Example: all-ins of 100, 150 and 250 return 100 to the 250 seat, leaving 100, 150 and
         // 150.
         if(iAllInPlayersCount == playingPlayers){ //ak vsetci hrali all in, najvyssiemu vkladu sa vrati prebytok
             iAllInPlayersCount--;
             rest = players[SortedPlayingPlayersByBet[playingPlayers-1]].iActualBet - players[SortedPlayingPlayersByBet[playingPlayers-2]].iActualBet;
             players[SortedPlayingPlayersByBet[playingPlayers-1]].iActualBet -= rest;
             players[SortedPlayingPlayersByBet[playingPlayers-1]].iRoundReward = 0 - players[SortedPlayingPlayersByBet[playingPlayers-1]].iActualBet;
             iPot -= rest;
             players[SortedPlayingPlayersByBet[playingPlayers-1]].addChips(rest);
             players[SortedPlayingPlayersByBet[playingPlayers-1]].bAllIn = false; //nema byt allin ale ma dostat aj svoj zisk
         }else if(iAllInPlayersCount == playingPlayers - 1){ //ak vsetci okrem jedneho hrali all in
             rest = players[SortedPlayingPlayersByBet[playingPlayers-1]].iActualBet - players[SortedPlayingPlayersByBet[playingPlayers-2]].iActualBet;
             players[SortedPlayingPlayersByBet[playingPlayers-1]].iActualBet -= rest;
             players[SortedPlayingPlayersByBet[playingPlayers-1]].iRoundReward = 0 - players[SortedPlayingPlayersByBet[playingPlayers-1]].iActualBet;
             iPot -= rest;
             players[SortedPlayingPlayersByBet[playingPlayers-1]].addChips(rest);
             players[SortedPlayingPlayersByBet[playingPlayers-1]].bAllIn = false; //nema byt allin ale ma dostat aj svoj zisk
         }

          //vynulovat playery s rovnakym vkladom
          for(int i = 0; i < 5; i++){
            if(players[i].bAllIn && players[i].iActualBet == iBetPerPlayer){
                players[i].bAllIn = false; //nema byt allin ale ma dostat aj svoj zisk
                iAllInPlayersCount--;
            }
          }
          
          // If only such full-amount all-ins remained, a single pot covers everything.
          if(iAllInPlayersCount == 0){ //ak zostali len hraci s rovnakym vkladom
        	  findWinner();
              selectWinCards();
              bEvaluated = true;
              return;
          }

       //vyhodnotenie postupne po jednotlivych potoch
       int cycle = iAllInPlayersCount;
       for(int i = 0; i < cycle +1; i++){
           System.out.println("pocet all in hracov: "+iAllInPlayersCount);

           // The last pass pays the lowest slice: the smallest amount times every contender, plus
           // folded chips up to that amount.
           if(iAllInPlayersCount == 0){
               iPot = players[SortedPlayingPlayersByBet[iAllInPlayersCount]].iActualBet * (playingPlayers - iAllInPlayersCount);

               for(int k = 0; k < 5; k ++){ //pridam vklady hracov ktori foldovali
                    if(players[k].fold && players[k].playing && players[k].iActualBet >= players[SortedPlayingPlayersByBet[iAllInPlayersCount]].iActualBet){
                   iPot += players[SortedPlayingPlayersByBet[iAllInPlayersCount]].iActualBet;
                   } 
                   else if(players[k].fold && players[k].playing && players[k].iActualBet < players[SortedPlayingPlayersByBet[iAllInPlayersCount]].iActualBet){
                        iPot += players[k].iActualBet;
                   }
               }
           }
           else{
                  // A higher slice is the gap between the amounts at sorted positions c-1 and c,
                  // times the seats at position c and above. Example: A all-in for 100 while B and
                  // C put in 300 each. The first pass pays (300 - 100) * 2 = 400 between B and C,
                  // and the second pays 100 * 3 = 300 among all three.
                  iPot = (players[SortedPlayingPlayersByBet[iAllInPlayersCount]].iActualBet - players[SortedPlayingPlayersByBet[iAllInPlayersCount - 1]].iActualBet)
                    * (playingPlayers - iAllInPlayersCount);
                  for(int k = 0; k < 5; k ++){ //pridam vklady hracov ktori foldovali
                    // A folded seat's chips above the slice's lower edge go into it: the top slice
                    // takes everything above, a lower slice only up to its upper edge. Example: a
                    // fold of 250 adds 150 to a 100-300 top slice, and the lowest slice takes the
                    // other 100.
                    if(players[k].fold && players[k].playing && players[k].iActualBet >= players[SortedPlayingPlayersByBet[iAllInPlayersCount - 1]].iActualBet){
                   //vklad nad urovnou tohto potu patri do potov nad nim, najvyssi pot (i == 0) berie cely zvysok
                   iPot += (i == 0 ? players[k].iActualBet : Math.min(players[k].iActualBet, players[SortedPlayingPlayersByBet[iAllInPlayersCount]].iActualBet)) - players[SortedPlayingPlayersByBet[iAllInPlayersCount - 1]].iActualBet;
                   }
               }
           }
           //najdem vitaza daneho potu a vyplatim mu ho
        findWinner();
        // The next lower all-in seat is unflagged, so it competes from the next, smaller slice on.
        iAllInPlayersCount--;
        if(iAllInPlayersCount >= 0)
        players[SortedPlayingPlayersByBet[iAllInPlayersCount]].bAllIn = false; //odlpocitam hraca za seba
        //ak by mali rovnaky vklad tak im nastavim na false
        if(iAllInPlayersCount > 0){
            // Equal amounts leave an empty slice between them, so those seats are unflagged
            // together and i skips the pass that slice would take.
            while(iAllInPlayersCount != 0 && players[SortedPlayingPlayersByBet[iAllInPlayersCount]].iActualBet == players[SortedPlayingPlayersByBet[iAllInPlayersCount -1]].iActualBet){
                iAllInPlayersCount--;
                i++;
                if(iAllInPlayersCount >= 0)
                players[SortedPlayingPlayersByBet[iAllInPlayersCount]].bAllIn = false; //odlpocitam hraca za seba
                }
        }
        System.out.println("pocet all in hracov v dalsom kole: "+iAllInPlayersCount);
       }

        // All pots are paid, so nothing stays in the middle.
        iPot = 0;
        
        //oznacim vyherne karty
        selectWinCards();
        bEvaluated = true;
    }
    
    /**
     * @return 1 + pocet hracov, ktori maju vacsi vklad ako bet
     */
    public static int playersWithBiggerBet(int bet){
    // Example: bets of 0, 100, 200, 200 and 50 with bet = 100 give 1 + 2 = 3.
    int result = 1;
    for(int i = 0; i < 5; i++){
        if(players[i].iActualBet > bet)
            result++;
    }
    return result;
    }

    /**
     * oznaci vyherne karty vitazov (bWinCard) a zapocita skore kola hracovi 0
     */
    public static void selectWinCards(){
         // Only seats flagged bWin by findWinner or comparePlayers are marked.
         // makePlayerCardValues first rebuilds each winner's five ranking values, which needs all
         // five board cards.
         for(int i = 0; i < 5; i++){
            if(players[i].bWin){
                makePlayerCardValues(players[i]);
				
                // k runs over the five board cards and, for the hole cards, over the five ranking
                // values. A card is marked when its value, compared both ace-adjusted and plain,
                // matches one of those values.
                for(int k = 0; k < 5; k++){
                if(players[i].iHandValue != 5){
                        if(tableCards[k].getValueAceModif() == players[i].cardValues[0])
                            tableCards[k].bWinCard = true;
                        if(tableCards[k].getValueAceModif() == players[i].cardValues[1])
                            tableCards[k].bWinCard = true;
                        if(tableCards[k].getValueAceModif() == players[i].cardValues[2])
                            tableCards[k].bWinCard = true;
                        if(tableCards[k].getValueAceModif() == players[i].cardValues[3])
                            tableCards[k].bWinCard = true;
                        if(tableCards[k].getValueAceModif() == players[i].cardValues[4])
                            tableCards[k].bWinCard = true;
                        if(players[i].cardValues[k] == players[i].cards[0].getValueAceModif())
                            players[i].cards[0].bWinCard = true;
                        if(players[i].cardValues[k] == players[i].cards[1].getValueAceModif())
                            players[i].cards[1].bWinCard = true;
						
                        if(tableCards[k].getValue() == players[i].cardValues[0])
                            tableCards[k].bWinCard = true;
                        if(tableCards[k].getValue() == players[i].cardValues[1])
                            tableCards[k].bWinCard = true;
                        if(tableCards[k].getValue() == players[i].cardValues[2])
                            tableCards[k].bWinCard = true;
                        if(tableCards[k].getValue() == players[i].cardValues[3])
                            tableCards[k].bWinCard = true;
                        if(tableCards[k].getValue() == players[i].cardValues[4])
                            tableCards[k].bWinCard = true;
                        if(players[i].cardValues[k] == players[i].cards[0].getValue())
                            players[i].cards[0].bWinCard = true;
                        if(players[i].cardValues[k] == players[i].cards[1].getValue())
                            players[i].cards[1].bWinCard = true;
				}
                else{
                        // For a flush a board card must also be of suit sameColorIndx, while hole
                        // cards are matched by value as in the other branch.
                        if(tableCards[k].getValueAceModif() == players[i].cardValues[0] && tableCards[k].getColNr() == players[i].sameColorIndx)
                            tableCards[k].bWinCard = true;
                        if(tableCards[k].getValueAceModif() == players[i].cardValues[1] && tableCards[k].getColNr() == players[i].sameColorIndx)
                            tableCards[k].bWinCard = true;
                        if(tableCards[k].getValueAceModif() == players[i].cardValues[2] && tableCards[k].getColNr() == players[i].sameColorIndx)
                            tableCards[k].bWinCard = true;
                        if(tableCards[k].getValueAceModif() == players[i].cardValues[3] && tableCards[k].getColNr() == players[i].sameColorIndx)
                            tableCards[k].bWinCard = true;
                        if(tableCards[k].getValueAceModif() == players[i].cardValues[4] && tableCards[k].getColNr() == players[i].sameColorIndx)
                            tableCards[k].bWinCard = true;
                        if(players[i].cardValues[k] == players[i].cards[0].getValueAceModif())
                            players[i].cards[0].bWinCard = true;
                        if(players[i].cardValues[k] == players[i].cards[1].getValueAceModif())
                            players[i].cards[1].bWinCard = true;
                }
            }

        }

      }
		// Only seat 0 is scored. Example: 2 bonus points, a getScore of 5, an all-in win and
		// iMultiplic 2 give (2 + 5 + 10) * 2 = 34, and iMultiplic becomes 3.
		if(players[0].bWin){
			if(!bWinByFold)
				iThisRoundScore += players[0].getScore();
			if(bWasAllIn)
				iThisRoundScore += 10;
			iThisRoundScore = iMultiplic * iThisRoundScore;
			iMultiplic++;
		}else
			iMultiplic = 1;
    }


    //davam playera ktory hral ingame ako prveho v rade do iWinerId
    public static void firstPlayingPlayer(){
            // Seeds the search with the lowest seat that is still in and not all-in; if none
            // qualifies, iWinnerId keeps its old value and no flag is set.
            for(int i =0; i < 5; i++){
                if(!players[i].fold && players[i].playing && !players[i].bAllIn){
                iWinnerId = i;
                players[iWinnerId].bWin = true;

                System.out.println("First playing player: "+i);
                return;
                }
            }
    }
    /**
     *  najde vitazov aktualneho potu a rozdeli im ho
     */
    public static void findWinner(){

        // Pays iPot to the best seat or seats not flagged all-in; evaluation sets iPot to each
        // side pot before calling.
        System.out.println("aktualny pot o ktory sa hra: "+iPot);
        firstPlayingPlayer();
        int iPlayingPlayers = 0;

        // Seats after the seed lose any old bWin first. A better hand clears every lower seat's
        // flag, and an equal one goes to comparePlayers for the kickers.
        for(int i = iWinnerId +1; i < 5; i++){
        players[i].bWin = false;
            if(!players[i].fold && players[i].playing && !players[i].bAllIn){
                iPlayingPlayers++;
                if(players[i].iHandValue > players[iWinnerId].iHandValue){
                    for(int j = i-1; j >=0; j--)
                        players[j].bWin = false;
                    iWinnerId = i; //nastavy i ako aktualne najlepsi pokia sa nenajde lepsi..
                    players[iWinnerId].bWin = true;
                }
                else
                if(players[i].iHandValue == players[iWinnerId].iHandValue)
                   comparePlayers(i);

            }
        }
        // Counts the flagged winners that still play, to split the pot among them.
        int iWinnerCount = 0;
        System.out.println("----------------------------------------------------------\nwinners: ");
        for(int i = 0; i < 5; i++){
            if(players[i].bWin && players[i].playing){
                iWinnerCount++;
                System.out.println("winner: "+i);
            }
        }
        // Makes each share a multiple of 10 by moving 10 at a time into rest, which goes to the
        // small-blind seat ScreenGame.iSBIndex. Example: 250 for two winners gives shares of 125,
        // not a multiple of 10, so 10 moves to rest and each winner gets 120.
        int rest = 0;
        
        //zvysok potu, ktory sa neda rovnomerne rozdelit, dostane small blind
        while(iPot % iWinnerCount != 0 || (iPot / iWinnerCount) % 10 != 0){
        	rest += 10;
        	iPot -= 10;
        }
        players[ScreenGame.iSBIndex].addChips(rest);
        players[ScreenGame.iSBIndex].iRoundReward +=rest;

        // Each payout is also added to iRoundReward, completing the net result started in
        // evaluation.
        for(int i = 0; i < 5; i++){
            if(players[i].bWin){
                players[i].addChips(iPot / iWinnerCount);
                players[i].iRoundReward += iPot / iWinnerCount;
            }
        }
    }

    /**
     * pri rovnakej kombinacii porovna hraca s aktualnym vitazom podla hodnot kariet
     */
    public static void comparePlayers(int play){
         // Rebuilds both five-value lists and compares them from the first value on; the first
         // difference decides. Example: [9, 9, 14, 10, 4] against [9, 9, 14, 8, 7] differ at index
         // 3, where 10 beats 8, so play becomes the winner.
         makePlayerCardValues(players[play]);
         makePlayerCardValues(players[iWinnerId]);
        for(int i = 0; i < 5; i++){
            if(players[play].cardValues[i] > players[iWinnerId].cardValues[i]){
                // A win clears the flags of every seat up to play, so earlier tied winners drop
                // out.
                for(int j = play; j >=0; j--)
                    players[j].bWin = false;
                iWinnerId = play; //nastavy i ako aktualne najlepsi pokia sa nenajde lepsi..
                players[iWinnerId].bWin = true;

                return;
            }
            else if(players[play].cardValues[i] < players[iWinnerId].cardValues[i]){
                return;
            }
        }
        // All five values equal: play shares the pot with the current winner.
        players[play].bWin = true;
    }

    /**
     * zoradí hodnoty karet playera do player.cardValues
     */
        public static void makePlayerCardValues(PokerPlayer player){

            // Always uses seven cards, so all five board cards must be dealt; it also overwrites
            // sortedCards and iShownCardsCount used by the other checks.
            iShownCardsCount = 7;
            int i;
            
            for(i = 0; i < 2; i++){
            		sortedCards[i] = player.cards[i];
            }
            for(i = 2; i < iShownCardsCount; i++){
            	sortedCards[i] = tableCards[i - 2];
            }
            
            Card switchCard = null;
            int j = 0;

            // This sort orders by getValueAceModif, unlike createSortedArray, and index 6 ends
            // with the largest of those values.
            for (i = 1; i < iShownCardsCount; i++) {
                switchCard = sortedCards[i];
                j = i;
                while(j>0 && sortedCards[j-1].getValueAceModif() > switchCard.getValueAceModif()) {
                sortedCards[j] = sortedCards[j-1];
                --j;
                }
                sortedCards[j] = switchCard;
            }

            // Walks down from the top card, skipping cards already counted in the combination.
            int sortedIndex = 6; //cislo pre prechod sortedCards[] po zamene indexov do cardValues[]

            switch(player.iHandValue){
                // High card: the five largest values, from the top down.
                case 0:  //ak je len high card tak je to iny pripad
                    for(int k = 0; k < 5; k++){
                        player.cardValues[k] = sortedCards[6-k].getValueAceModif();
                       
                    }
                    break;
                // The pair twice, then the three highest other cards. Example: 2, 4, 7, 9, 9, 12,
                // 13 give 9, 9, 13, 12, 7.
                case 1: //ONE PAIR
                    player.cardValues[0] = player.sameCards1;
                    player.cardValues[1] = player.sameCards1;
                    for(i = 2; i < 5; i++){
                        while(sortedCards[sortedIndex].getValueAceModif() == player.sameCards1)
                        sortedIndex--;
                        player.cardValues[i] = sortedCards[sortedIndex].getValueAceModif();
                        sortedIndex--;
                    }
                    break;
                // Both pairs, then one kicker: the highest card outside them, which may belong to
                // a third pair.
                case 2: //TWO PAIRS
                    
                    player.cardValues[0] = player.sameCards1;
                    player.cardValues[1] = player.sameCards1;
                    player.cardValues[2] = player.sameCards2;
                    player.cardValues[3] = player.sameCards2;

                    while(sortedCards[sortedIndex].getValueAceModif() == player.sameCards1 || sortedCards[sortedIndex].getValueAceModif() == player.sameCards2){
                        sortedIndex--;
                    }
                    player.cardValues[4] = sortedCards[sortedIndex].getValueAceModif();

                    break;
                // The set value three times, then two kickers from the top.
                case 3: //THREE OF A KIND
                    player.cardValues[0] = player.sameCards1;
                    player.cardValues[1] = player.sameCards1;
                    player.cardValues[2] = player.sameCards1;
                    for(i = 3; i < 5; i++){
                    while(sortedCards[sortedIndex].getValueAceModif() == player.sameCards1)
                        sortedIndex--;
                        player.cardValues[i] = sortedCards[sortedIndex].getValueAceModif();
                        sortedIndex--;
                    }
                    break;
                // Five consecutive values from the straight's top card down; suits play no part.
                // Example: iHighestCard 14 gives 14, 13, 12, 11, 10.
                case 4: //STRAIGHT
                case 8: //STRAIGHT FLUSH
                case 9: //ROYAL FLYSH
                    player.cardValues[0] = player.iHighestCard;
                    player.cardValues[1] = player.iHighestCard - 1;
                    player.cardValues[2] = player.iHighestCard - 2;
                    player.cardValues[3] = player.iHighestCard - 3;
                    player.cardValues[4] = player.iHighestCard - 4;
                    break;
                // The five highest cards of the flush suit, skipping other suits.
                case 5: //FLUSH
                    for(i = 0; i < 5; i++){
                        while(sortedCards[sortedIndex].getColNr() != player.sameColorIndx)
                            sortedIndex--;
                            player.cardValues[i] = sortedCards[sortedIndex].getValueAceModif();
                            sortedIndex--;
                    }
                    break;
                // Three of the set value and two of the pair value, as checkDuplicates stored
                // them.
                case 6: //FULL HOUSE
                    player.cardValues[0] = player.sameCards1;
                    player.cardValues[1] = player.sameCards1;
                    player.cardValues[2] = player.sameCards1;
                    player.cardValues[3] = player.sameCards2;
                    player.cardValues[4] = player.sameCards2;
                    break;
                // Four of a kind plus the highest other card as kicker.
                case 7: //FOUR OF A KIND
                    player.cardValues[0] = player.sameCards1;
                    player.cardValues[1] = player.sameCards1;
                    player.cardValues[2] = player.sameCards1;
                    player.cardValues[3] = player.sameCards1;
                    while(sortedCards[sortedIndex].getValueAceModif() == player.sameCards1) sortedIndex--;
                    player.cardValues[4] = sortedCards[sortedIndex].getValueAceModif();
                    break;
                default:
                    break;
             }
             System.out.println("player Card Values: ");
             for(i = 0; i < 5; i++){
             System.out.print(player.cardValues[i]+", ");
             }
             System.out.println("\n..........");
        }


	/**
	 * hlavná metoda ktora spusta dalsie metody podla hracho playing styl-u a zistenej kombinacie hraca
	 * @param pl - index hraca
	 */
	public static void calculatePlayerMove(int pl){

            System.out.println("player: "+pl+" playing Style: "+players[pl].iPlayingStyle);


    // Before the flop a hand gets a score from 0 to 5 from its two hole cards. Each later test
    // overrides an earlier one, so the last true test decides.
    int cards = 0;
    
    if(game_mode == GAME_START){
        //ohodnotenie kariet v ruke pred flopom
        if(players[pl].cards[0].getValueAceModif() > 9 && players[pl].cards[1].getValueAceModif() > 9 )
            cards = 1;

        // Example: suited cards valued 12 and 13 first score 1 for both being above 9, then 2 for
        // sharing a suit.
        if(players[pl].cards[0].getColNr() == players[pl].cards[1].getColNr())
            cards = 2;

        // Pairs rank above suited cards: a pair above 9 scores 5, from 5 to 9 scores 4, and below
        // 5 scores 3.
        if(players[pl].cards[0].getValueAceModif() > 9 && players[pl].cards[0].getValueAceModif() == players[pl].cards[1].getValueAceModif())
            cards = 5;

        if(players[pl].cards[0].getValueAceModif() <= 9 && players[pl].cards[0].getValueAceModif() >=5 && players[pl].cards[0].getValueAceModif() == players[pl].cards[1].getValueAceModif())
            cards = 4;
        
        if(players[pl].cards[0].getValueAceModif() < 5 && players[pl].cards[0].getValueAceModif() == players[pl].cards[1].getValueAceModif())
            cards = 3;
        
    }else{
        // After the flop the made-hand value iHandValue (0 to 9) is passed on; the style methods
        // squeeze it into 0 to 5.
        cards = players[pl].iHandValue;
    }
    
    // Raise tier from the last raise measured in blinds: 1 above 3 blinds up to 15, 2 above 15, 0
    // for a smaller raise, and 3 or 4 when nothing is bet, split by ScreenGame.step. Example:
    // blind 20 and iRaise 100 give tier 1.
    int raise = 0;


    if(iRaise  > 3 * iBlind && iRaise <= 15 * iBlind)
        raise = 1;
    if(iRaise  > 15 * iBlind)
        raise = 2;
    if(iRaise == 0 && ScreenGame.step < 3)
        raise = 3;
    if(iRaise == 0 && ScreenGame.step >= 3)
        raise = 4;

	  // True when this seat's value equals the highest value among all five seats, folded ones
	  // included, since the loop checks no flags.
	  boolean bBestComb = false; //ak mam potencionálne najlepšiu kominaciu
	  int highestHand = 0;
	  for(int i = 0; i < 5; i++){
            if(players[i].iHandValue > highestHand)
                highestHand = players[i].iHandValue;
	  }
	  if(players[pl].iHandValue == highestHand)
	  	bBestComb = true;

    // Each style gets the same inputs and recomputes the raise tier with its own thresholds.
    if(players[pl].iPlayingStyle == PokerPlayer.STYLE_LOOSER){ 
			moveLooser(pl, cards, raise, bBestComb);
    }
	  if(players[pl].iPlayingStyle == PokerPlayer.STYLE_SAKAL){
			moveSakal(pl, cards, raise, bBestComb);
     }
	  if(players[pl].iPlayingStyle == PokerPlayer.STYLE_AGRESIVNY){
		 	moveAgresivny(pl, cards, raise, bBestComb);
     }
	  if(players[pl].iPlayingStyle == PokerPlayer.STYLE_OPATRNY){
			moveOpatrny(pl, cards, raise, bBestComb);
     }
	  if(players[pl].iPlayingStyle == PokerPlayer.STYLE_BOJKO){
		 	moveBojko(pl, cards, raise, bBestComb);
     }
   	if(players[pl].iPlayingStyle == PokerPlayer.STYLE_KOMBINACIA){
   		// STYLE_KOMBINACIA picks moveAgresivny or moveOpatrny by a fresh random draw on each move.
   		if(Common.getRandomUInt(10) < 5 )
			moveAgresivny(pl, cards, raise, bBestComb);
		 else
			moveOpatrny(pl, cards, raise, bBestComb);
  		}		
	 }
	
	
	
	/**
	 * tah hraca so stylom "looser"
	 * po flope sa kombinacia cards zjednodusi na hodnoty 0 - 5
	 * parameter - aktualny level hraca
	 * @param pl - index hraca
	 */
	 	public static void moveLooser(int pl, int cards, int raise, boolean bBestComb){
		

	// Raise tiers here use 5 and 20 blinds. Example: with blind 20, iRaise 100 stays tier 0
	// because 100 is not above 100, while iRaise 120 gives tier 1.
	raise = 0;
	int myCards = cards;
	if(iRaise > 5 * iBlind && iRaise <= 20 * iBlind)
		raise = 1;
	if(iRaise > 20 * iBlind)
		raise = 2;
	if(iRaise == 0 && ScreenGame.step < 3)
		raise = 3;
	if(iRaise == 0 && ScreenGame.step >= 3)
		raise = 4;

	// GameHandling.iLevel splits the tables: most branches use one table below 2 and another from
	// 2 on.
	int parameter = GameHandling.iLevel; //aktualny level hraca
	// Amount still owed to match iBetPerPlayer, compared with fractions of the stack.
	int chipsToCall = iBetPerPlayer - players[pl].iActualBet;
	int playingPlayers = 0;
        for (int i = 0;  i < 5; i++ ){
            if(players[i].playing && !players[i].fold && !players[i].bAllIn)
            playingPlayers++;
        }
	// After the flop the 0-9 hand value is squeezed: no pair 0, one pair 1, two pairs or trips 2,
	// straight 3, flush 4, full house and better 5.
	if(game_mode != GAME_START){
            if(cards == 0) myCards = 0;
            if(cards == 1) myCards = 1;
            if(cards == 2 || cards == 3) myCards = 2;
            if(cards == 4) myCards = 3;
            if(cards == 5) myCards = 4;
            if(cards >= 6) myCards = 5;
	}

	// One draw serves every branch, so a single number separates call from fold and, in nested
	// tests, fold from raise. Example: a draw of 6 where below 4 calls and below 8 folds gives a
	// fold.
	int random = Common.getRandomUInt(10);
	System.out.println("cards: "+myCards+", raise: "+raise);
	if(game_mode == GAME_START){
		// Preflop score 0: no pair, not suited and not both cards above 9.
		if(myCards == 0){
			if(raise == 0){ 
				if(parameter < 2){
					checkOrCall(pl);
					return;
				}else{
					if(random < 5){
						checkOrCall(pl);
						return;
					}else{
						fold(pl);
						return;
					}
				}
			}
			// Facing a raise of more than 5 and up to 20 blinds, low levels call on draws below 6
			// and higher levels on draws below 4; the rest fold.
			if(raise == 1){ 
				if(parameter < 2){
					if(random < 6){
						checkOrCall(pl);
						return;
					}else{
						fold(pl);
						return;
					}
				}else{
					if(random < 4){
						checkOrCall(pl);
						return;
					}else{
						fold(pl);
						return;
					}
				}
			}
			if(raise == 2){ 
				if(parameter < 2){
					// Facing a raise above 20 blinds, low levels call less often when the amount
					// owed exceeds three quarters of the stack. Example: 400 chips give a limit of
					// 3 * (400 / 4) = 300.
					if(chipsToCall > 3 * (players[pl].iChips / 4) ){
						if(random < 3){
							checkOrCall(pl);
							return;
						}else{
							fold(pl);
							return;
						}
					}else{
						if(random < 5){
							checkOrCall(pl);
							return;
						}else{
							fold(pl);
							return;
						}
					}
				}else{
					if(random < 4){
						checkOrCall(pl);
						return;
					}else{
						fold(pl);
						return;
					}
				}
			}
			// Tiers 3 and 4 mean iRaise is 0, so bets are sized on the blind instead.
			if(raise == 3){ 
				if(random < 7){
					checkOrCall(pl);
					return;
				}else{
					betOrRaise(pl, iBlind, iBlind);
					return;
				}
			}
			if(raise == 4){ 
				if(random < 5){
					checkOrCall(pl);
					return;
				}else{
					betOrRaise(pl, iBlind, iBlind*2);
					return;
				}
			}
		}
		// Score 1: both cards above 9.
		if(myCards == 1){
			if(raise == 0){ 
				if(parameter < 2){
					if(random < 5){
						checkOrCall(pl);
						return;
					}else{
						// Bounds both equal to iRaise give a raise of exactly the last raise,
						// subject to betOrRaise's rounding and limits.
						betOrRaise(pl, iRaise, iRaise);
						return;
					}
				}else{
					if(random < 7){
						checkOrCall(pl);
						return;
					}else{
						betOrRaise(pl, iRaise, iRaise);
						return;
					}
				}
			}
			if(raise == 1){ 
				if(parameter < 2){
					if(random < 4){
						checkOrCall(pl);
						return;
					}else{
						if(random < 8){
							fold(pl);
							return;
						}else{
							betOrRaise(pl, iRaise, iRaise*2);
							return;
						}
					}
				}else{
					if(random < 4){
						checkOrCall(pl);
						return;
					}else{
						fold(pl);
						return;
					}
				}
			}
			if(raise == 2){ 
				if(parameter < 2){
					if(random < 3){
						checkOrCall(pl);
						return;
					}else{
						if(random < 8){
							fold(pl);
							return;
						}else{
							betOrRaise(pl, iRaise, iRaise);
							return;
						}
					}
				}else{
					if(random < 4){
						checkOrCall(pl);
						return;
					}else{
						fold(pl);
						return;
					}
				}
			}
			if(raise == 3){ 
				if(parameter < 2){
					if(random < 3){
						checkOrCall(pl);
						return;
					}else{
						betOrRaise(pl, iBlind, iBlind);
						return;
					}
				}else{
					if(random < 4){
						checkOrCall(pl);
						return;
					}else{
						betOrRaise(pl, iBlind, iBlind);
						return;
					}
				}
			}
			if(raise == 4){ 
				if(parameter < 2){
					if(random < 3){
						checkOrCall(pl);
						return;
					}else{
						if(random < 8){
							betOrRaise(pl, iBlind, iBlind*3);
							return;
						}else{
							betOrRaise(pl, iBlind, iBlind*2);
							return;
						}
					}
				}else{
					if(random < 4){
						checkOrCall(pl);
						return;
					}else{
						betOrRaise(pl, iBlind, iBlind);
						return;
					}
				}
			}
		}
		// Preflop scores 2 and 3: suited cards or a pair below 5.
		if(myCards == 2 || myCards == 3){
			if(raise == 0){ 
				if(parameter < 2){
					if(random < 7){
						checkOrCall(pl);
						return;
					}else{
						betOrRaise(pl, iRaise, iRaise);
						return;
					}
				}else{
					checkOrCall(pl);
					return;
				}
			}
			if(raise == 1){ 
				if(parameter < 2){
					if(random < 4){
						checkOrCall(pl);
						return;
					}else{
						if(random < 8){
							fold(pl);
							return;
						}else{
							betOrRaise(pl, iRaise, iRaise);
							return;
						}
					}
				}else{
					if(random < 5){
						checkOrCall(pl);
						return;
					}else{
						fold(pl);
						return;
					}
				}
			}
			if(raise == 2){ 
				if(parameter < 2){
					if(random < 4){
						checkOrCall(pl);
						return;
					}else{
						if(random < 8){
							fold(pl);
							return;
						}else{
							betOrRaise(pl, iRaise, iRaise);
							return;
						}
					}
				}else{
					if(random < 3){
						checkOrCall(pl);
						return;
					}else{
						fold(pl);
						return;
					}
				}
			}
			if(raise == 3){ 
				if(parameter < 2){
					if(random < 3){
						checkOrCall(pl);
						return;
					}else{
						betOrRaise(pl, iBlind, iBlind);
						return;
					}
				}else{
					if(random < 5){
						checkOrCall(pl);
						return;
					}else{
						betOrRaise(pl, iBlind, iBlind);
						return;
					}
				}
			}
			if(raise == 4){ 
				if(parameter < 2){
					if(random < 3){
						checkOrCall(pl);
						return;
					}else{
						if(random < 8){
							betOrRaise(pl, iBlind, iBlind*3);
							return;
						}else{
							betOrRaise(pl, iBlind, iBlind*2);
							return;
						}
					}
				}else{
					if(random < 4){
						checkOrCall(pl);
						return;
					}else{
						betOrRaise(pl, iBlind, iBlind*2);
						return;
					}
				}
			}
		}
		// Scores 4 and 5: a pair of 5 or higher.
		if(myCards == 4 || myCards == 5){
			if(raise == 0){ 
				if(parameter < 2){
					if(random < 5){
						checkOrCall(pl);
						return;
					}else{
						if(random < 8){
							betOrRaise(pl, iRaise, iRaise);
							return;
						}else{
							betOrRaise(pl, iRaise, iRaise*2);
							return;
						}
					}
				}else{
					if(random < 5){
						checkOrCall(pl);
						return;
					}else{
						if(random < 8){
							betOrRaise(pl, iRaise, iRaise);
							return;
						}else{
							betOrRaise(pl, iRaise, iRaise*2);
							return;
						}
					}
				}
			}
			if(raise == 1){ 
				if(parameter < 2){
					if(random < 6){
						checkOrCall(pl);
						return;
					}else{
						if(random < 7){
							fold(pl);
							return;
						}else{
							betOrRaise(pl, iRaise, iRaise);
							return;
						}
					}
				}else{
					if(random < 5){
						checkOrCall(pl);
						return;
					}else{
						fold(pl);
						return;
					}
				}
			}
			if(raise == 2){ 
				if(parameter < 2){
					if(random < 5){
						checkOrCall(pl);
						return;
					}else{
						if(random < 6){
							fold(pl);
							return;
						}else{
							betOrRaise(pl, iRaise, iRaise);
							return;
						}
					}
				}else{
					if(parameter < 2){
						if(random < 7){
							checkOrCall(pl);
							return;
						}else{
							fold(pl);
							return;

						}
					}
				}
			}
			if(raise == 3){ 
				if(parameter < 2){
					if(random < 3){
						checkOrCall(pl);
						return;
					}else{
						betOrRaise(pl, iBlind, iBlind*2);
						return;
					}
				}else{
					if(random < 2){
						checkOrCall(pl);
						return;
					}else{
						betOrRaise(pl, iBlind, iBlind);
						return;
					}
				}
			}
			if(raise == 4){ 
				if(parameter < 2){
					if(random < 3){
						checkOrCall(pl);
						return;
					}else{
						if(random < 8){
							betOrRaise(pl, iBlind, iBlind*3);
							return;
						}else{
							betOrRaise(pl, iBlind, iBlind*2);
							return;
						}
					}
				}else{
					if(random < 4){
						checkOrCall(pl);
						return;
					}else{
						betOrRaise(pl, iBlind, iBlind*2);
						return;
					}
				}
			}
		}
	}
	
	// Streets after the flop use the squeezed hand value in myCards.
	if(game_mode == GAME_FLOP || game_mode == GAME_TURN || game_mode == GAME_RIVER){
		if(myCards == 0){
			if(raise == 0){ 
				if(parameter < 2){
					if(random < 5){
						checkOrCall(pl);
						return;
					}else{
						fold(pl);
						return;
					}
				}else{
					// Higher levels play weak hands tighter on later streets: the call threshold
					// drops from 5 on the flop to 3 on the turn and river.
					if(game_mode == GAME_FLOP){
						if(random < 5){
							checkOrCall(pl);
							return;
						}else{
							fold(pl);
							return;
						}
					}else if(game_mode == GAME_TURN){
						if(random < 3){
							checkOrCall(pl);
							return;
						}else{
							fold(pl);
							return;
						}
					}else{
						if(random < 3){
							checkOrCall(pl);
							return;
						}else{
							fold(pl);
							return;
						}
					}
				}
			}
			if(raise == 1){ 
				if(parameter < 2){
					if(random < 3){
						checkOrCall(pl);
						return;
					}else{
						fold(pl);
						return;
					}
				}else{
					if(game_mode == GAME_FLOP){
						if(random < 3){
							checkOrCall(pl);
							return;
						}else{
							fold(pl);
							return;
						}
					}else{
						if(random < 2){
							checkOrCall(pl);
							return;
						}else{
							fold(pl);
							return;
						}
					}
				}
			}
			if(raise == 2){ 
				if(parameter < 2){
					if(random < 2){
						checkOrCall(pl);
						return;
					}else{
						fold(pl);
						return;
					}
				}else{
					if(game_mode == GAME_FLOP){
						if(random < 2){
							checkOrCall(pl);
							return;
						}else{
							fold(pl);
							return;
						}
					}else{
						fold(pl);
						return;
					}
				}
			}
			if(raise == 3){ 
				if(random < 8){
					checkOrCall(pl);
					return;
				}else{
					betOrRaise(pl, iBlind, iBlind);
					return;
				}
			}
			if(raise == 4){ 
				if(parameter < 2){
					if(random < 6){
						checkOrCall(pl);
						return;
					}else{
						betOrRaise(pl, iBlind, iBlind*2);
						return;
					}
				}else{
					if(random < 7){
						checkOrCall(pl);
						return;
					}else{
						betOrRaise(pl, iBlind, iBlind);
						return;
					}
				}
			}
		}
		if(myCards == 1){
			if(raise == 0){ 
				if(parameter < 2){
					if(random < 5){
						checkOrCall(pl);
						return;
					}else{
						if(random < 7){
							betOrRaise(pl, iRaise, iRaise*2);
							return;
						}else{
							fold(pl);
							return;
						}
					}
				}else{
					if(game_mode == GAME_FLOP){
						// Only the first hole card is checked for a value above 9.
						if(players[pl].cards[0].getValueAceModif() > 9){
							if(random < 5){
								checkOrCall(pl);
								return;
							}else{
								if(random < 8){
									betOrRaise(pl, iRaise, iRaise);
									return;
								}else{
									fold(pl);
									return;
								}
							}
						}else{
							if(random < 5){
								checkOrCall(pl);
								return;
							}else{
								fold(pl);
								return;
							}
						}
					}else if(game_mode == GAME_TURN){
						if(players[pl].cards[0].getValueAceModif() > 9){
							if(random < 6){
								checkOrCall(pl);
								return;
							}else{
								if(random < 8){
									betOrRaise(pl, iRaise * 2, iRaise * 3);
									return;
								}else{
									fold(pl);
									return;
								}
							}
						}else{
							if(random < 2){
								checkOrCall(pl);
								return;
							}else{
								fold(pl);
								return;
							}
						}
					}else{
						if(players[pl].cards[0].getValueAceModif() > 9){
							if(random < 6){
								checkOrCall(pl);
								return;
							}else{
								if(random < 8){
									betOrRaise(pl, iRaise * 2, iRaise * 3);
									return;
								}else{
									fold(pl);
									return;
								}
							}
						}else{
							if(random < 2){
								checkOrCall(pl);
								return;
							}else{
								fold(pl);
								return;
							}
						}
					}
				}
			}
			if(raise == 1){ 
				// These tiers split the levels at 1 instead of 2, so only level 0 uses the first
				// table.
				if(parameter < 1){
					if(random < 5){
						checkOrCall(pl);
						return;
					}else{
						fold(pl);
						return;
					}
				}else{
					if(game_mode == GAME_FLOP){
						if(random < 6){
							checkOrCall(pl);
							return;
						}else{
							if(random < 8){
								betOrRaise(pl, iRaise, iRaise);
								return;
							}else{
								fold(pl);
								return;
							}
						}
					}else if(game_mode == GAME_TURN){
						if(random < 3){
							checkOrCall(pl);
							return;
						}else{
							fold(pl);
							return;
						}
					}else{
						if(random < 3){
							checkOrCall(pl);
							return;
						}else{
							fold(pl);
							return;
						}
					}
				}
			}
			if(raise == 2){ 
				if(parameter < 1){
					if(random < 3){
						checkOrCall(pl);
						return;
					}else{
						fold(pl);
						return;
					}
				}else{
					if(game_mode == GAME_FLOP){
						if(random < 3){
							checkOrCall(pl);
							return;
						}else{
							fold(pl);
							return;
						}
					}else if(game_mode == GAME_TURN){
						fold(pl);
						return;
					}else{
						fold(pl);
						return;
					}
				}
			}
			if(raise == 3){ 
				if(game_mode == GAME_FLOP){
					if(random < 6){
						checkOrCall(pl);
						return;
					}else{
						betOrRaise(pl, iBlind, iBlind);
						return;
					}
				}else{
					if(random < 5){
						checkOrCall(pl);
						return;
					}else{
						betOrRaise(pl, iBlind, iBlind);
						return;
					}
				}
			}
			if(raise == 4){ 
				if(parameter < 1){
					if(game_mode == GAME_FLOP){
						if(random < 6){
							checkOrCall(pl);
							return;
						}else{
							betOrRaise(pl, iBlind, iBlind);
							return;
						}
					}else{
						if(random < 3){
							checkOrCall(pl);
							return;
						}else{
							betOrRaise(pl, iBlind *2, iBlind*4);
							return;
						}
					}
				}else{
					if(game_mode == GAME_FLOP){
						if(random < 8){
							checkOrCall(pl);
							return;
						}else{
							betOrRaise(pl, iBlind, iBlind);
							return;
						}
					}else{
						if(random < 5){
							checkOrCall(pl);
							return;
						}else{
							betOrRaise(pl, iBlind, iBlind*3);
							return;
						}
					}
				}
			}
		}
		// Two pairs or trips.
		if(myCards == 2){
			if(raise == 0){ 
				if(parameter < 2){
					if(game_mode == GAME_FLOP){
						if(random < 6){
							checkOrCall(pl);
							return;
						}else{
							betOrRaise(pl, iRaise, iRaise);
							return;
						}
					}else{
						if(random < 3){
							checkOrCall(pl);
							return;
						}else{
							if(random < 7){
								betOrRaise(pl, iRaise, iRaise*2);
								return;
							}else{
								betOrRaise(pl, iRaise *2, iRaise*4);
								return;
							}
						}
					}
				}else{
					if(game_mode == GAME_FLOP){
						if(random < 6){
							checkOrCall(pl);
							return;
						}else{
							betOrRaise(pl, iRaise, iRaise);
							return;
						}
					}else{
						if(random < 4){
							checkOrCall(pl);
							return;
						}else{
							betOrRaise(pl, iRaise, iRaise*3);
							return;
						}
					}
				}
			}
			if(raise == 1){ 
				if(parameter < 2){
					if(random < 7){
						checkOrCall(pl);
						return;
					}else{
						betOrRaise(pl, iRaise, iRaise);
						return;
					}
				}else{
					if(random < 5){
						checkOrCall(pl);
						return;
					}else{
						if(random < 9){
							betOrRaise(pl, iRaise, iRaise*2);
							return;
						}else{
							fold(pl);
							return;
						}
					}
				}
			}
			if(raise == 2){ 
				if(parameter < 1){
					if(game_mode == GAME_FLOP){
						checkOrCall(pl);
						return;
					}else{
						if(random < 7){
							checkOrCall(pl);
							return;
						}else{
							betOrRaise(pl, iRaise*2, iRaise*5);
							return;
						}
					}
				}else{
					if(game_mode == GAME_FLOP){
						if(random < 7){
							checkOrCall(pl);
							return;
						}else{
							fold(pl);
							return;
						}
					}else{
						if(random < 5){
							checkOrCall(pl);
							return;
						}else{
							if(random < 7){
								betOrRaise(pl, iRaise*2, iRaise*5);
								return;
							}else{
								fold(pl);
								return;
							}
						}
					}
				}
			}
			if(raise == 3){ 
				if(parameter < 2){
					if(random < 3){
						checkOrCall(pl);
						return;
					}else{
						betOrRaise(pl, iBlind, iBlind*2);
						return;
					}
				}else{
					if(random < 3){
						checkOrCall(pl);
						return;
					}else{
						betOrRaise(pl, iBlind, iBlind*2);
						return;
					}
				}
			}
			if(raise == 4){ 
				if(parameter < 2){
					if(game_mode == GAME_FLOP){
						if(random < 4){
							checkOrCall(pl);
							return;
						}else{
							betOrRaise(pl, iBlind, iBlind*3);
							return;
						}
					}else{
						if(random < 3){
							checkOrCall(pl);
							return;
						}else{
							betOrRaise(pl, iBlind*3, iBlind*4);
							return;
						}
					}
				}else{
					if(game_mode == GAME_FLOP){
						if(random < 5){
							checkOrCall(pl);
							return;
						}else{
							betOrRaise(pl, iBlind, iBlind*2);
							return;
						}
					}else{
						if(random < 4){
							checkOrCall(pl);
							return;
						}else{
							betOrRaise(pl, iBlind*2, iBlind*3);
							return;
						}
					}
				}
			}
		}
		// Straight or better.
		if(myCards == 3 || myCards == 4 || myCards == 5){
			if(raise == 0){ 
				if(parameter < 2){
					if(game_mode == GAME_FLOP){
						if(random < 3){
							checkOrCall(pl);
							return;
						}else{
							betOrRaise(pl, iRaise, iRaise*3);
							return;
						}
					}else{
						if(random < 3){
							checkOrCall(pl);
							return;
						}else{
							if(random < 7){
								betOrRaise(pl, iRaise, iRaise*2);
								return;
							}else{
								betOrRaise(pl, iRaise*2, iRaise*4);
								return;
							}
						}
					}
				}else{
					if(game_mode == GAME_FLOP){
						betOrRaise(pl, iRaise, iRaise*2);
						return;
					}else{
						if(random < 2){
							checkOrCall(pl);
							return;
						}else{
							betOrRaise(pl, iRaise, iRaise*3);
							return;
						}
					}
				}
			}
			if(raise == 1){ 
				if(parameter < 2){
					if(game_mode == GAME_FLOP){
						if(random < 5){
							checkOrCall(pl);
							return;
						}else{
							betOrRaise(pl, iRaise, iRaise);
							return;
						}
					}else{
						if(random < 3){
							checkOrCall(pl);
							return;
						}else{
							if(random < 8){
								betOrRaise(pl, iRaise, iRaise*2);
								return;
							}else{
								betOrRaise(pl, iRaise *2, iRaise*3);
								return;
							}
						}
					}
				}else{
					if(game_mode == GAME_FLOP){
						if(random < 6){
							checkOrCall(pl);
							return;
						}else{
							betOrRaise(pl, iRaise, iRaise);
							return;
						}
					}else{
						if(random < 3){
							checkOrCall(pl);
							return;
						}else{
							betOrRaise(pl, iRaise, iRaise*3);
							return;
						}
					}
				}
			}
			if(raise == 2){ 
				if(parameter < 2){
					if(game_mode == GAME_FLOP){
						if(random < 6){
							checkOrCall(pl);
							return;
						}else{
							if(random < 8){
								betOrRaise(pl, iRaise, iRaise);
								return;
							}else{
								betOrRaise(pl, iRaise, iRaise*4);
								return;
							}
						}
					}else{
						if(random < 3){
							checkOrCall(pl);
							return;
						}else{
							if(random < 8){
								betOrRaise(pl, iRaise, iRaise*2);
								return;
							}else{
								betOrRaise(pl, iRaise *2, iRaise*3);
								return;
							}
						}
					}
				}else{
					if(game_mode == GAME_FLOP){
						if(random < 4){
							checkOrCall(pl);
							return;
						}else{
							betOrRaise(pl, iRaise, iRaise);
							return;
						}
					}else{
						if(random < 3){
							betOrRaise(pl, iRaise, iRaise*2);
							return;
						}else{
							betOrRaise(pl, iRaise, iRaise);
							return;
						}
					}
				}
			}
			if(raise == 3){ 
				if(parameter < 2){
					if(random < 3){
						checkOrCall(pl);
						return;
					}else{
						betOrRaise(pl, iBlind *2, iBlind*3);
						return;
					}
				}else{
					if(random < 3){
						checkOrCall(pl);
						return;
					}else{
						betOrRaise(pl, iBlind, iBlind*3);
						return;
					}
				}
			}
			if(raise == 4){ 
				if(parameter < 2){
					if(random < 8){
						betOrRaise(pl, iBlind, iBlind*3);
						return;
					}else{
						betOrRaise(pl, iBlind, iBlind);
						return;
					}
				}else{
					if(random < 5){
						betOrRaise(pl, iBlind, iBlind*3);
						return;
					}else{
						betOrRaise(pl, iBlind, iBlind);
						return;
					}
				}
			}
		}
	}
	// Reached only when no branch above returned, for example in a phase outside the four betting
	// phases; the seat then checks or calls.
	checkOrCall(pl);
   }

	/**
	 * tah hraca so stylom "bojko"
	 * po flope sa kombinacia cards zjednodusi na hodnoty 0 - 5
	 * parameter - aktualny level hraca
	 * @param pl - index hraca
	 */
	 	public static void moveBojko(int pl, int cards, int raise, boolean bBestComb){
		

			// Raise tiers here use 3 and 10 blinds, so tier 2 starts lower than in moveLooser.
			raise = 0;
		if(iRaise > 3 * iBlind && iRaise <= 10 * iBlind)
			raise = 1;
		if(iRaise > 10 * iBlind)
			raise = 2;
		if(iRaise == 0 && ScreenGame.step < 3)
			raise = 3;
		if(iRaise == 0 && ScreenGame.step >= 3)
			raise = 4;

		int parameter = GameHandling.iLevel; //aktualny level hraca
		int chipsToCall = iBetPerPlayer - players[pl].iActualBet;
		int playingPlayers = 0;
	        for (int i = 0;  i < 5; i++ ){
	            if(players[i].playing && !players[i].fold && !players[i].bAllIn)
	            playingPlayers++;
	        }
		// The squeeze writes back into cards, so every later test reads 0 to 5 after the flop.
		if(game_mode != GAME_START){
	            if(cards == 0) cards = 0;
	            if(cards == 1) cards = 1;
	            if(cards == 2 || cards == 3) cards = 2;
	            if(cards == 4) cards = 3;
	            if(cards == 5) cards = 4;
	            if(cards >= 6) cards = 5;
		}

		int random = Common.getRandomUInt(10);
		System.out.println("cards: "+cards+", raise: "+raise);
		if(game_mode == GAME_START){
			if(cards == 0){
				if(raise == 0){ 
					if(parameter < 2){
						if(random < 3){
							checkOrCall(pl);
							return;
						}else{
							fold(pl);
							return;
						}
					}else{
						if(random < 6){
							checkOrCall(pl);
							return;
						}else{
							fold(pl);
							return;
						}
					}
				}
				if(raise == 1){ 
					if(parameter < 2){
						if(random < 4){
							checkOrCall(pl);
							return;
						}else{
							fold(pl);
							return;
						}
					}else{
						if(random < 5){
							checkOrCall(pl);
							return;
						}else{
							fold(pl);
							return;
						}
					}
				}
				// Weak cards facing more than 10 blinds fold at every level.
				if(raise == 2){ 
					if(parameter < 2){
						fold(pl);
						return;
					}else{
						fold(pl);
						return;
					}
				}
				if(raise == 3){ 
					checkOrCall(pl);
					return;
				}
				if(raise == 4){ 
					checkOrCall(pl);
					return;	
				}
			}
			// Score 1, two cards above 9: the share of the stack still owed sets how often the
			// seat calls.
			if(cards == 1){ 
				if(raise == 0){ 
					if(parameter < 2){
						if(random < 8){
							checkOrCall(pl);
							return;
						}else{
							fold(pl);
							return;
						}
					}else{
						if(random < 9){
							checkOrCall(pl);
							return;
						}else{
							fold(pl);
							return;
						}
					}
				}
				if(raise == 1){ 
					if(parameter < 2){
						// Tolerance shrinks as the owed share of the stack grows. Example: with
						// 800 chips, owing under 200 calls on draws below 7, owing under 400 calls
						// on draws below 6, and owing more folds.
						if(chipsToCall < players[pl].iChips / 4){
							if(random < 7){
								checkOrCall(pl);
								return;
							}else{
								fold(pl);
								return;
							}
						}else if(chipsToCall < players[pl].iChips / 2){
							if(random < 6){
								checkOrCall(pl);
								return;
							}else{
								fold(pl);
								return;
							}
						}else{
							fold(pl);
							return;
						}
					}else{
						if(chipsToCall < players[pl].iChips / 4){
							if(random < 9){
								checkOrCall(pl);
								return;
							}else{
								fold(pl);
								return;
							}
						}else if(chipsToCall < players[pl].iChips / 3){
							if(random < 7){
								checkOrCall(pl);
								return;
							}else{
								fold(pl);
								return;
							}
						}else{
							if(random < 5){
								checkOrCall(pl);
								return;
							}else{
								fold(pl);
								return;
							}
						}
					}
				}
				if(raise == 2){ 
					if(parameter < 2){
						fold(pl);
						return;
					}else{
						if(chipsToCall < players[pl].iChips / 4){
							if(random < 6){
								checkOrCall(pl);
								return;
							}else{
								fold(pl);
								return;
							}
						}else if(chipsToCall < players[pl].iChips / 3){
							if(random < 4){
								checkOrCall(pl);
								return;
							}else{
								fold(pl);
								return;
							}
						}else{
							fold(pl);
							return;
						}
					}
				}
				if(raise == 3){ 
					if(parameter < 2){
						checkOrCall(pl);
						return;
					}else{
						if(random < 8){
							checkOrCall(pl);
							return;
						}else{
							betOrRaise(pl, iBlind, iBlind);
							return;
						}
					}
				}
				if(raise == 4){ 
					if(parameter < 2){
						if(random < 8){
							checkOrCall(pl);
							return;
						}else{
							betOrRaise(pl, iBlind, iBlind);
							return;
						}
					}else{
						if(random < 7){
							checkOrCall(pl);
							return;
						}else{
							betOrRaise(pl, iBlind, iBlind);
							return;
						}
					}
				}
			}
			// Scores 2 and 3: suited cards or a low pair.
			if(cards == 2 || cards == 3){ 
				if(raise == 0){ 
					if(parameter < 2){
						if(random < 7){
							checkOrCall(pl);
							return;
						}else{
							fold(pl);
							return;
						}
					}else{
						if(chipsToCall < players[pl].iChips / 4){
							checkOrCall(pl);
							return;
						}else if(chipsToCall < players[pl].iChips / 3){
							if(random < 8){
								checkOrCall(pl);
								return;
							}else{
								fold(pl);
								return;
							}
						}else{
							if(random < 6){
								checkOrCall(pl);
								return;
							}else{
								fold(pl);
								return;
							}
						}
					}
				}
				if(raise == 1){ 
					if(parameter < 2){
						if(random < 4){
							checkOrCall(pl);
							return;
						}else{
							fold(pl);
							return;
						}
					}else{
						if(chipsToCall < players[pl].iChips / 4){
							if(random < 7){
								checkOrCall(pl);
								return;
							}else{
								fold(pl);
								return;
							}
						}else if(chipsToCall < players[pl].iChips / 3){
							if(random < 6){
								checkOrCall(pl);
								return;
							}else{
								fold(pl);
								return;
							}
						}else{
							if(random < 4){
								checkOrCall(pl);
								return;
							}else{
								fold(pl);
								return;
							}
						}
					}
				}
				if(raise == 2){ 
					if(parameter < 2){
						fold(pl);
						return;
					}else{
						if(random < 7){
							fold(pl);
							return;
						}else{
							checkOrCall(pl);
							return;
						}
					}
				}
				if(raise == 3){ 
					if(parameter < 2){
						checkOrCall(pl);
						return;
					}
					if(raise == 4){ 
						if(parameter < 2){
							if(random < 8){
								checkOrCall(pl);
								return;
							}else{
								betOrRaise(pl, iBlind, iBlind);
								return;
							}
						}else{
							if(random < 7){
								checkOrCall(pl);
								return;
							}else{
								betOrRaise(pl, iBlind, iBlind);
								return;
							}
						}
					}
				}else{
					if(random < 8){
						checkOrCall(pl);
						return;
					}else{
						betOrRaise(pl, iBlind, iBlind);
						return;
					}
				}
			}
			// Scores 4 and 5: a pair of 5 or higher.
			if(cards == 4 || cards == 5){ 
				if(raise == 0){ 
					if(parameter < 2){
						checkOrCall(pl);
						return;
					}else{
						if(random < 7){
							checkOrCall(pl);
							return;
						}else{
							betOrRaise(pl, iRaise, iRaise);
							return;
						}
					}
				}
				if(raise == 1){ 
					if(parameter < 2){
						if(random < 7){
							checkOrCall(pl);
							return;
						}else{
							fold(pl);
							return;
						}
					}else{
						checkOrCall(pl);
						return;
					}
				}
				if(raise == 2){ 
					if(parameter < 2){
						if(chipsToCall < players[pl].iChips / 3){
							checkOrCall(pl);
							return;
						}else if(random < 3){
							fold(pl);
							return;
						}else{
							checkOrCall(pl);
							return;
						}
					}else{
						if(chipsToCall < players[pl].iChips / 3){
							checkOrCall(pl);
							return;
						}else if(chipsToCall < players[pl].iChips / 3){
							if(random < 4){
								fold(pl);
								return;
							}else{
								checkOrCall(pl);
								return;
							}
						}else{
							if(random < 5){
								fold(pl);
								return;
							}else{
								checkOrCall(pl);
								return;
							}
						}
					}
				}
				if(raise == 3){ 
					if(parameter < 2){
						checkOrCall(pl);
						return;
					}
					if(raise == 4){ 
						if(parameter < 2){
							if(random < 7){
								checkOrCall(pl);
								return;
							}else{
								betOrRaise(pl, iBlind, iBlind);
								return;
							}
						}else{
							if(random < 6){
								checkOrCall(pl);
								return;
							}else{
								betOrRaise(pl, iBlind, iBlind);
								return;
							}
						}
					}
				}else{
					if(random < 8){
						checkOrCall(pl);
						return;
					}else{
						betOrRaise(pl, iBlind, iBlind);
						return;
					}
				}
			}
		}
		
		// Flop and turn share one table; the river has its own, stricter one below.
		if(game_mode == GAME_FLOP || game_mode == GAME_TURN){
			// No pair folds to any bet and only checks when nothing is bet.
			if(cards == 0){
				if(raise == 0){ 
					fold(pl);
					return;
				}
				if(raise == 1){ 
					fold(pl);
					return;
				}
				if(raise == 2){ 
					fold(pl);
					return;
				}
				if(raise == 3){ 
					checkOrCall(pl);
					return;
				}
				if(raise == 4){ 
					checkOrCall(pl);
					return;	
				}
			}
			if(cards == 1){ 
				if(raise == 0){ 
					if(random < 5){
						checkOrCall(pl);
						return;
					}else{
						fold(pl);
						return;
					}
				}
				if(raise == 1){ 
					if(random < 3){
						checkOrCall(pl);
						return;
					}else{
						fold(pl);
						return;
					}
				}
				if(raise == 2){ 
					fold(pl);
					return;
				}
				if(raise == 3){ 
					checkOrCall(pl);
					return;
				}
				if(raise == 4){ 
					checkOrCall(pl);
					return;
				}
			}
			// Two pairs or trips. At level 2 and up, with a small raise open, the flop sometimes
			// folds while the turn sometimes raises.
			if(cards == 2){ 
				if(raise == 0){ 
					if(parameter < 2){
						checkOrCall(pl);
						return;
					}else{
						if(game_mode == GAME_FLOP){
							if(random < 8){
								checkOrCall(pl);
								return;
							}else{
								fold(pl);
								return;
							}
						}else{
							if(random < 6){
								checkOrCall(pl);
								return;
							}else{
								betOrRaise(pl, iRaise, iRaise);
								return;
							}
						}
					}
				}
				if(raise == 1){ 
					if(random < 8){
						checkOrCall(pl);
						return;
					}else{
						fold(pl);
						return;
					}
				}
				if(raise == 2){ 
					if(parameter < 1){
						fold(pl);
						return;
					}else{
						if(game_mode == GAME_FLOP){
							if(random < 2){
								checkOrCall(pl);
								return;
							}else{
								fold(pl);
								return;
							}
						}else{
							if(random < 6){
								checkOrCall(pl);
								return;
							}else{
								fold(pl);
								return;
							}
						}
					}
				}
				if(raise == 3){ 
					if(parameter < 1){
						if(random < 8){
							checkOrCall(pl);
							return;
						}else{
							betOrRaise(pl, iBlind, iBlind);
							return;
						}
					}else{
						if(random < 6){
							checkOrCall(pl);
							return;
						}else{
							betOrRaise(pl, iBlind, iBlind);
							return;
						}
					}
				}
				if(raise == 4){ 
					if(parameter < 2){
						if(game_mode == GAME_FLOP){
							if(random < 6){
								checkOrCall(pl);
								return;
							}else{
								betOrRaise(pl, iBlind, iBlind);
								return;
							}
						}else{
							if(random < 4){
								checkOrCall(pl);
								return;
							}else{
								betOrRaise(pl, iBlind, iBlind);
								return;
							}
						}
					}else{
						if(game_mode == GAME_FLOP){
							if(random < 5){
								checkOrCall(pl);
								return;
							}else{
								betOrRaise(pl, iBlind, iBlind *2);
								return;
							}
						}else{
							if(random < 4){
								checkOrCall(pl);
								return;
							}else{
								betOrRaise(pl, iBlind * 2, iBlind * 3);
								return;
							}
						}
					}
				}
			}
			// Straight or better.
			if(cards == 3 || cards == 4 || cards == 5){ 
				if(raise == 0){ 
					if(parameter < 2){
						if(random < 6){
							checkOrCall(pl);
							return;
						}else{
							betOrRaise(pl, iRaise, iRaise);
							return;
						}
					}else{
						if(game_mode == GAME_FLOP){
							if(random < 6){
								checkOrCall(pl);
								return;
							}else{
								betOrRaise(pl, iRaise, iRaise);
								return;
							}
						}else{
							if(random < 3){
								checkOrCall(pl);
								return;
							}else{
								betOrRaise(pl, iRaise, iRaise);
								return;
							}
						}
					}
				}
				if(raise == 1){ 
					if(parameter < 2){
						if(random < 6){
							checkOrCall(pl);
							return;
						}else{
							betOrRaise(pl, iRaise, iRaise);
							return;
						}
					}else{
						if(game_mode == GAME_FLOP){
							checkOrCall(pl);
							return;
						}else{
							if(random < 8){
								checkOrCall(pl);
								return;
							}else{
								betOrRaise(pl, iRaise, iRaise);
								return;
							}
						}
					}
				}
				// Facing a raise above 10 blinds, a straight (iHandValue 4) folds now and then.
				// Other strong hands call, and on the turn at level 2 and up they sometimes raise.
				if(raise == 2){ 
					if(parameter < 2){
						if(players[pl].iHandValue == 4){
							if(random < 8){
							checkOrCall(pl);
							return;
							}else{
								fold(pl);
								return;
							}
						}else{
							checkOrCall(pl);
							return;
						}
					}else{
						if(game_mode == GAME_FLOP){
							if(players[pl].iHandValue == 4){
								if(random < 9){
									checkOrCall(pl);
									return;
								}else{
									fold(pl);
									return;
								}
							}else{
								checkOrCall(pl);
								return;
							}
						}else{
							if(players[pl].iHandValue == 4){
								if(random < 9){
									checkOrCall(pl);
									return;
								}else{
									fold(pl);
									return;
								}
							}else{
							if(random < 3){
								betOrRaise(pl, iRaise, iRaise);
								return;
							}else{
								checkOrCall(pl);
								return;
							}}
						}
					}
				}
				if(raise == 3){ 
					if(parameter < 2){
						if(random < 6){
							checkOrCall(pl);
							return;
						}else{
							betOrRaise(pl, iBlind, iBlind);
							return;
						}
					}else{
						if(random < 3){
							checkOrCall(pl);
							return;
						}else{
							betOrRaise(pl, iBlind, iBlind * 2);
							return;
						}
					}
				}
				if(raise == 4){ 
					if(random < 6){
						checkOrCall(pl);
						return;
					}else{
						betOrRaise(pl, iBlind, iBlind);
						return;
					}
				}
					if(random < 3){
						checkOrCall(pl);
						return;
					}else{
						betOrRaise(pl, iBlind, iBlind * 2);
						return;
					}
			}
		}
		// On the river, a pair or less folds to any bet and checks when nothing is bet.
		if(game_mode == GAME_RIVER){
			if(cards == 0){
				if(raise == 0){ 
					fold(pl);
					return;
				}
				if(raise == 1){ 
					fold(pl);
					return;
				}
				if(raise == 2){ 
					fold(pl);
					return;
				}
				if(raise == 3){ 
					checkOrCall(pl);
					return;
				}
				if(raise == 4){ 
					checkOrCall(pl);
					return;	
				}
			}
			if(cards == 1){ 
				if(raise == 0){ 
					fold(pl);
					return;
				}
				if(raise == 1){ 
					fold(pl);
					return;
				}
				if(raise == 2){ 
					fold(pl);
					return;
				}
				if(raise == 3){ 
					checkOrCall(pl);
					return;
				}
				if(raise == 4){ 
					checkOrCall(pl);
					return;
				}
			}
			// Two pairs or trips on the river.
			if(cards == 2){ 
				if(raise == 0){ 
					if(parameter < 2){
						checkOrCall(pl);
						return;
					}else{
						if(random < 8){
							checkOrCall(pl);
							return;
						}else{
							betOrRaise(pl, iRaise, iRaise);
							return;
						}
					}
				}
				if(raise == 1){ 
					if(parameter < 2){
						if(random < 8){
							checkOrCall(pl);
							return;
						}else{
							fold(pl);
							return;
						}
					}else{
						checkOrCall(pl);
						return;
					}
				}
				if(raise == 2){ 
					if(parameter < 1){
						fold(pl);
						return;
					}else{
						if(random < 6){
							checkOrCall(pl);
							return;
						}else{
							fold(pl);
							return;
						}
					}
				}
				if(raise == 3){ 
					if(parameter < 1){
						if(random < 8){
							checkOrCall(pl);
							return;
						}else{
							betOrRaise(pl, iBlind, iBlind);
							return;
						}
					}else{
						if(random < 6){
							checkOrCall(pl);
							return;
						}else{
							betOrRaise(pl, iBlind, iBlind);
							return;
						}
					}
				}
				if(raise == 4){ 
					if(parameter < 2){
						if(random < 7){
							checkOrCall(pl);
							return;
						}else{
							betOrRaise(pl, iBlind, iBlind * 2);
							return;
						}
					}else{
						if(random < 5){
							checkOrCall(pl);
							return;
						}else{
							betOrRaise(pl, iBlind, iBlind * 3);
							return;
						}
					}
				}
			}
			// Straight or better on the river.
			if(cards == 3 || cards == 4 || cards == 5){ 
				if(raise == 0){ 
					if(parameter < 2){
						checkOrCall(pl);
						return;
					}else{
						if(random < 4){
							checkOrCall(pl);
							return;
						}else{
							betOrRaise(pl, iRaise, iRaise);
							return;
						}
					}
				}
				if(raise == 1){ 
					if(parameter < 2){
						checkOrCall(pl);
						return;
					}else{
						if(random < 7){
							checkOrCall(pl);
							return;
						}else{
							betOrRaise(pl, iRaise, iRaise);
							return;
						}
					}
				}
				if(raise == 2){ 
					if(parameter < 1){
						checkOrCall(pl);
						return;
					}
				}
				if(raise == 3){ 
					if(parameter < 1){
						if(random < 8){
							checkOrCall(pl);
							return;
						}else{
							betOrRaise(pl, iBlind, iBlind);
							return;
						}
					}else{
						if(random < 6){
							checkOrCall(pl);
							return;
						}else{
							betOrRaise(pl, iBlind, iBlind);
							return;
						}
					}
				}
				if(raise == 4){ 
					if(parameter < 2){
						if(random < 3){
							betOrRaise(pl, iBlind * 2, iBlind * 3);
							return;
						}else{
							betOrRaise(pl, iBlind, iBlind * 2);
							return;
						}
					}else{
						if(random < 5){
							checkOrCall(pl);
							return;
						}else{
							betOrRaise(pl, iBlind, iBlind * 3);
							return;
						}
					}
				}
			}
		}
		// Closing rule for cases without a return: check when nothing is bet, otherwise fold.
		if(iRaise == 0)
			checkOrCall(pl);
		else
			fold(pl);
		return;
	}

	/**
	 * tah hraca so stylom "sakal"
	 * po flope sa kombinacia cards zjednodusi na hodnoty 0 - 5
	 * parameter - aktualny level hraca
	 * @param pl - index hraca
	 */
	 	public static void moveSakal(int pl, int cards, int raise, boolean bBestComb){
		

			// Same raise tiers as moveBojko, 3 and 10 blinds.
			raise = 0;
		if(iRaise > 3 * iBlind && iRaise <= 10 * iBlind)
			raise = 1;
		if(iRaise > 10 * iBlind)
			raise = 2;
		if(iRaise == 0 && ScreenGame.step < 3)
			raise = 3;
		if(iRaise == 0 && ScreenGame.step >= 3)
			raise = 4;

		int parameter = GameHandling.iLevel; //aktualny level hraca
		int chipsToCall = iBetPerPlayer - players[pl].iActualBet;
		int playingPlayers = 0;
		// The if above guards only the count, so highestHand takes the hand value of every seat,
		// folded ones included.
		int highestHand = 0; //najlepsia kombinacia medzi hracmi
	        for (int i = 0;  i < 5; i++ ){
	            if(players[i].playing && !players[i].fold && !players[i].bAllIn)
	            playingPlayers++;
				if(players[i].iHandValue > highestHand)
					highestHand = players[i].iHandValue;
	        }
		if(game_mode != GAME_START){
	            if(cards == 0) cards = 0;
	            if(cards == 1) cards = 1;
	            if(cards == 2 || cards == 3) cards = 2;
	            if(cards == 4) cards = 3;
	            if(cards == 5) cards = 4;
	            if(cards >= 6) cards = 5;
		}
		int random = Common.getRandomUInt(10);
		
		System.out.println("sakal: "+" cards: "+cards+", raise: "+raise);
		// Preflop table, using the scores from calculatePlayerMove.
		if(game_mode == GAME_START){
			if(cards == 0){
				if(raise == 0){ 
					if(parameter < 2){
						fold(pl);
						return;
					}else{
						if(random < 3){
							checkOrCall(pl);
							return;
						}else{
							fold(pl);
							return;
						}
					}
				}
				if(raise == 1){ 
					if(parameter < 2){
						fold(pl);
						return;
					}
					if(raise == 2){ 
						fold(pl);
						return;
					}
					if(raise == 3){ 
						checkOrCall(pl);
						return;
					}
					if(raise == 4){ 
						checkOrCall(pl);
						return;
					}
				}
				else{
					if(random < 2){
						checkOrCall(pl);
						return;
					}else{
						fold(pl);
						return;
					}
				}
			}
			// Two cards above 9: the share of the stack still owed sets the tolerance to a raise.
			if(cards == 1){ 
				if(raise == 0){ 
					if(parameter < 2){
						if(random < 8){
							checkOrCall(pl);
							return;
						}else{
							fold(pl);
							return;
						}
					}else{
						if(random < 7){
							checkOrCall(pl);
							return;
						}else{
							fold(pl);
							return;
						}
					}
				}
				if(raise == 1){ 
					if(parameter < 2){
						if(chipsToCall < players[pl].iChips / 4){
							if(random < 7){
								checkOrCall(pl);
								return;
							}else{
								fold(pl);
								return;
							}
						}else if(chipsToCall < players[pl].iChips / 2){
							if(random < 5){
								checkOrCall(pl);
								return;
							}else{
								fold(pl);
								return;
							}
						}else{
							fold(pl);
							return;
						}
					}else{
						if(chipsToCall < players[pl].iChips / 4){
							if(random < 8){
								checkOrCall(pl);
								return;
							}else{
								fold(pl);
								return;
							}
						}else if(chipsToCall < players[pl].iChips / 3){
							if(random < 7){
								checkOrCall(pl);
								return;
							}else{
								fold(pl);
								return;
							}
						}else{
							if(random < 4){
								checkOrCall(pl);
								return;
							}else{
								fold(pl);
								return;
							}
						}
					}
				}
				if(raise == 2){ 
					if(parameter < 2){
						fold(pl);
						return;
					}else{
						if(chipsToCall < players[pl].iChips / 4){
							if(random < 5){
								checkOrCall(pl);
								return;
							}else{
								fold(pl);
								return;
							}
						}else if(chipsToCall < players[pl].iChips / 3){
							if(random < 3){
								checkOrCall(pl);
								return;
							}else{
								fold(pl);
								return;
							}
						}else{
							fold(pl);
							return;
						}
					}
				}
				if(raise == 3){ 
					if(parameter < 2){
						if(random < 5){
							checkOrCall(pl);
							return;
						}else{
							betOrRaise(pl, iBlind, iBlind*2);
							return;
						}
					}else{
						if(random < 3){
							checkOrCall(pl);
							return;
						}else{
							betOrRaise(pl, iBlind * 2, iBlind * 3);
							return;
						}
					}
				}
				// With nothing bet and step at 3 or more, two high cards open big. Low levels bet
				// 4 to 10 blinds on draws from 2 up, and level 2 and up always bet 15 to 25
				// blinds.
				if(raise == 4){ 
					if(parameter < 2){
						if(random < 2){
							checkOrCall(pl);
							return;
						}else{
							betOrRaise(pl, iBlind * 4, iBlind * 10 );
							return;
						}
					}else{

							betOrRaise(pl, iBlind * 15, iBlind * 25 );
							return;
					}
				}
			}
			// Suited cards or a pair below 5.
			if(cards == 2 || cards == 3){ 
				if(raise == 0){ 
					if(parameter < 2){
						if(random < 3){
							checkOrCall(pl);
							return;
						}else{
							fold(pl);
							return;
						}
					}else{
						if(chipsToCall < players[pl].iChips / 4){
							checkOrCall(pl);
							return;
						}else if(chipsToCall < players[pl].iChips / 3){
							if(random < 7){
								checkOrCall(pl);
								return;
							}else{
								fold(pl);
								return;
							}
						}else{
							if(random < 5){
								checkOrCall(pl);
								return;
							}else{
								fold(pl);
								return;
							}
						}
					}
				}
				if(raise == 1){ 
					if(parameter < 2){
						if(random < 2){
							checkOrCall(pl);
							return;
						}else{
							fold(pl);
							return;
						}
					}else{
						if(chipsToCall < players[pl].iChips / 4){
							if(random < 7){
								checkOrCall(pl);
								return;
							}else{
								fold(pl);
								return;
							}
						}else if(chipsToCall < players[pl].iChips / 3){
							if(random < 5){
								checkOrCall(pl);
								return;
							}else{
								fold(pl);
								return;
							}
						}else{
							if(random < 2){
								checkOrCall(pl);
								return;
							}else{
								fold(pl);
								return;
							}
						}
					}
				}
				if(raise == 2){ 
					if(parameter < 2){
						if(random < 2){
							checkOrCall(pl);
							return;
						}else{
							fold(pl);
							return;
						}
					}else{
						if(random < 8){
							fold(pl);
							return;
						}else{
							checkOrCall(pl);
							return;
						}
					}
				}
				if(raise == 3){ 
					if(parameter < 2){
						if(random < 5){
							checkOrCall(pl);
							return;
						}else{
							betOrRaise(pl, iBlind, iBlind * 5);
							return;
						}
					}else{
						if(random < 4){
							checkOrCall(pl);
							return;
						}else{
							betOrRaise(pl, iBlind * 4, iBlind * 8);
							return;
						}
					}
				}
				if(raise == 4){ 
					if(parameter < 2){
						if(random < 5){
							checkOrCall(pl);
							return;
						}else{
							betOrRaise(pl, iBlind * 3, iBlind * 10);
							return;
						}
					}else{
						if(random < 4){
							checkOrCall(pl);
							return;
						}else{
							betOrRaise(pl, iBlind *4, iBlind * 12);
							return;
						}
					}
				}
			}
			// A pair of 5 or higher.
			if(cards == 4 || cards == 5){ 
				if(raise == 0){ 
					if(parameter < 2){
						if(random < 4){
							checkOrCall(pl);
							return;
						}else{
							betOrRaise(pl, iRaise, iRaise*3);
							return;
						}
					}else{
						if(highestHand == players[pl].iHighestCard)
						{
							betOrRaise(pl, iRaise * 5, iRaise * 10);
							return;
						}else if(random < 7){
							checkOrCall(pl);
							return;
						}else{
							betOrRaise(pl, iRaise, iRaise * 3);
							return;
						}
					}
				}
				if(raise == 1){ 
					if(parameter < 2){
						if(random < 7){
							checkOrCall(pl);
							return;
						}else{
							betOrRaise(pl, iRaise, iRaise*3);
							return;
						}
					}else{
						if(highestHand == players[pl].iHighestCard)
						{
							betOrRaise(pl, iRaise * 5, iRaise * 10);
							return;
						}else if(random < 7){
							checkOrCall(pl);
							return;
						}else{
							betOrRaise(pl, iRaise, iRaise * 3);
							return;
						}
					}
				}
				if(raise == 2){ 
					if(parameter < 2){
						if(random < 7){
							checkOrCall(pl);
							return;
						}else{
							betOrRaise(pl, iRaise, iRaise*3);
							return;
						}
					}else{
						if(highestHand == players[pl].iHighestCard)
						{
							betOrRaise(pl, iRaise * 4, iRaise * 5);
							return;
						}else if(random < 7){
							checkOrCall(pl);
							return;
						}else{
							betOrRaise(pl, iRaise, iRaise * 2);
							return;
						}
					}
				}
				if(raise == 3){ 
					if(parameter < 2){
						if(random < 2){
							checkOrCall(pl);
							return;
						}else{
							betOrRaise(pl, iBlind * 5, iBlind * 10);
							return;
						}
					}else{
						if(random < 2){
							checkOrCall(pl);
							return;
						}else{
							betOrRaise(pl, iBlind *6, iBlind * 15);
							return;
						}
					}
				}
				if(raise == 4){ 
					if(parameter < 2){
						if(random < 2){
							checkOrCall(pl);
							return;
						}else{
							betOrRaise(pl, iBlind * 5, iBlind * 20);
							return;
						}
					}else{
						if(random < 2){
							checkOrCall(pl);
							return;
						}else{
							betOrRaise(pl, iBlind * 12, iBlind * 25);
							return;
						}
					}
				}
			}
		}
		// After the flop the choice leans on highestHand: a hand equal to the best among all
		// seats, or one below it, turns into large raises.
		if(game_mode == GAME_FLOP || game_mode == GAME_TURN || game_mode == GAME_RIVER){
			if(cards == 0 || cards == 1){ 
				if(raise == 0 || raise == 1){ 
					// Example: iRaise 20 gives bounds of 240 and 500 for a seat whose hand equals
					// the best at the table.
					if(highestHand == players[pl].iHandValue){
						betOrRaise(pl, iRaise * 12, iRaise * 25);
						return;
					}else if(random < 5){
						checkOrCall(pl);
						return;
					}else{
						fold(pl);
						return;
					}
				}
				if(raise == 2){ 
					if(highestHand == players[pl].iHandValue || highestHand-1 == players[pl].iHandValue){
						betOrRaise(pl, iRaise * 2, iRaise * 5);
						return;
					}else if(random < 5){
						checkOrCall(pl);
						return;
					}else{
						fold(pl);
						return;
					}
				}
				if(raise == 3){ 
					if(highestHand == players[pl].iHandValue || highestHand-1 == players[pl].iHandValue){
						betOrRaise(pl, iBlind, iBlind * 2);
						return;
					}else{
						checkOrCall(pl);
						return;
					}
				}
				if(raise == 4){ 
					if(highestHand == players[pl].iHandValue || highestHand-1 == players[pl].iHandValue){
						betOrRaise(pl, iBlind * 2, iBlind * 3);
						return;
					}else{
						checkOrCall(pl);
						return;
					}
				}
			}
			// Two pairs or trips: being best or one below lifts the raise to 5-10 or 5-15 times
			// iRaise.
			if(cards == 2){ 
				if(raise == 0){ 
					if(parameter < 2){
						if(random < 4){
							checkOrCall(pl);
							return;
						}else{
							if(highestHand == players[pl].iHandValue || highestHand-1 == players[pl].iHandValue){
								betOrRaise(pl, iRaise * 5, iRaise * 10);
								return;
							}else{
								betOrRaise(pl, iRaise * 2, iRaise * 3);
								return;
							}
						}
					}else{
						if(game_mode == GAME_FLOP){
							if(random < 4){
								checkOrCall(pl);
								return;
							}else{
								if(highestHand == players[pl].iHandValue || highestHand-1 == players[pl].iHandValue){
									betOrRaise(pl, iRaise * 5, iRaise * 10);
									return;
								}else{
									betOrRaise(pl, iRaise * 2, iRaise * 3);
									return;
								}
							}
						}else{
							if(highestHand == players[pl].iHandValue || highestHand-1 == players[pl].iHandValue){
								betOrRaise(pl, iRaise * 5, iRaise * 15);
								return;
							}else{
								checkOrCall(pl);
								return;
							}
						}
					}
				}
				if(raise == 1){ 
					if(parameter < 1){
						if(highestHand == players[pl].iHandValue || highestHand-1 == players[pl].iHandValue){
							betOrRaise(pl, iRaise * 5, iRaise * 10);
							return;
						}else if(random < 2){
							fold(pl);
							return;
						}else{
							checkOrCall(pl);
							return;
						}
					}else{
						if(highestHand == players[pl].iHandValue || highestHand-1 == players[pl].iHandValue){
							betOrRaise(pl, iRaise * 5, iRaise * 10);
							return;
						}else if(random < 2){
							fold(pl);
							return;
						}else{
							checkOrCall(pl);
							return;
						}
					}
				}
				if(raise == 2){ 
					if(parameter < 1){
						if(highestHand == players[pl].iHandValue || highestHand-1 == players[pl].iHandValue){
							if(random < 5){
								checkOrCall(pl);
								return;
							}else{
								betOrRaise(pl, iRaise, iRaise * 3);
								return;
							}
						}else if(random < 2){
							fold(pl);
							return;
						}else{
							checkOrCall(pl);
							return;
						}
					}else{
						if(highestHand == players[pl].iHandValue || highestHand-1 == players[pl].iHandValue){
							if(random < 5){
								checkOrCall(pl);
								return;
							}else{
								betOrRaise(pl, iRaise, iRaise * 3);
								return;
							}
						}else if(random < 4){
							fold(pl);
							return;
						}else{
							checkOrCall(pl);
							return;
						}
					}
				}
				// With nothing bet, two pairs or trips always bet 1 to 3 blinds.
				if(raise == 3){ 
					betOrRaise(pl, iBlind, iBlind  * 3);
					return;
				}
				if(raise == 4){ 
					betOrRaise(pl, iBlind * 2, iBlind * 4);
					return;
				}
			}
			// Straight or better always bets or raises, whatever the tier.
			if(cards == 3 || cards == 4 || cards == 5){ 
				if(raise == 0 || raise == 1 || raise == 2){ 
					if(parameter < 2){
						betOrRaise(pl, iRaise, iRaise * 4);
						return;
					}else{
						if(game_mode == GAME_FLOP){
							if(random < 6){
								betOrRaise(pl, iRaise, iRaise * 4);
								return;
							}else{
								betOrRaise(pl, iRaise * 5, iRaise * 10);
								return;
							}
						}else{
							if(random < 6){
								betOrRaise(pl, iRaise * 3, iRaise * 8);
								return;
							}else{
								betOrRaise(pl, iRaise * 5, iRaise * 10);
								return;
							}
						}
					}
				}
				if(raise == 3 || raise == 4){ 
					if(parameter < 2){
						betOrRaise(pl, iBlind * 3, iBlind * 7);
						return;
					}else{
						if(random < 7){
							betOrRaise(pl, iBlind * 3, iBlind * 7);
							return;
						}else{
							betOrRaise(pl, iBlind * 5, iBlind * 10);
							return;
						}
					}
				}
			}

		}
		// Closing rule: bet 1 to 3 blinds when nothing is bet, else raise 1 to 3 times the last
		// raise.
		if(iRaise == 0)
			betOrRaise(pl, iBlind, iBlind * 3);
		else
			betOrRaise(pl, iRaise, iRaise * 3);
		return;
	}
	
	/**
	 * tah hraca so stylom "agresivny"
	 * po flope sa kombinacia cards zjednodusi na hodnoty 0 - 5
	 * @param pl - index hraca
	 */
	 	public static void moveAgresivny(int pl, int cards, int raise, boolean bBestComb){
		

			// Same raise tiers as moveBojko, 3 and 10 blinds.
			raise = 0;
		if(iRaise > 3 * iBlind && iRaise <= 10 * iBlind)
			raise = 1;
		if(iRaise > 10 * iBlind)
			raise = 2;
		if(iRaise == 0 && ScreenGame.step < 3)
			raise = 3;
		if(iRaise == 0 && ScreenGame.step >= 3)
			raise = 4;

		int parameter = GameHandling.iLevel; //aktualny level hraca
		int chipsToCall = iBetPerPlayer - players[pl].iActualBet;
		int playingPlayers = 0;
		int highestHand = 0; //najlepsia kombinacia medzi hracmi
	        for (int i = 0;  i < 5; i++ ){
	            if(players[i].playing && !players[i].fold && !players[i].bAllIn)
	            playingPlayers++;
				if(players[i].iHandValue > highestHand)
					highestHand = players[i].iHandValue;
	        }
		if(game_mode != GAME_START){
	            if(cards == 0) cards = 0;
	            if(cards == 1) cards = 1;
	            if(cards == 2 || cards == 3) cards = 2;
	            if(cards == 4) cards = 3;
	            if(cards == 5) cards = 4;
	            if(cards >= 6) cards = 5;
		}
		int random = Common.getRandomUInt(10);
		
		System.out.println("agresivny: "+" cards: "+cards+", raise: "+raise);
		if(game_mode == GAME_START){
					// Before the flop the seat plays on only when its hand value equals the
					// highest among all seats or is one below it. Otherwise it calls on draws
					// below 3 and folds the rest.
					if(highestHand == players[pl].iHandValue ||highestHand-1 == players[pl].iHandValue){
						if(random < 3){
							checkOrCall(pl);
							return;
						}else
					if(iRaise==0)
						betOrRaise(pl, iBlind, iBlind * 3);
					else
						betOrRaise(pl, iRaise, iRaise * 3);
					return;
			}else{
					if(random < 3){
						checkOrCall(pl);
						return;
						}
					else{
						fold(pl);
						return;
					}
				}
		}
		if(game_mode == GAME_FLOP || game_mode == GAME_TURN || game_mode == GAME_RIVER){
			// No pair or one pair.
			if(cards == 0 || cards == 1){ 
				if(raise == 0 || raise == 1 ){ 
					// Facing a raise of up to 10 blinds with a weak hand, only an exact best hand
					// raises, by 12 to 25 times iRaise.
					if(highestHand == players[pl].iHandValue){
						betOrRaise(pl, iRaise * 12, iRaise * 25);
						return;
					}else if(random < 2){
						checkOrCall(pl);
						return;
					}else{
						fold(pl);
						return;
					}
				}
				if(raise == 2){ 
					if(highestHand == players[pl].iHandValue || highestHand-1 == players[pl].iHandValue){
						betOrRaise(pl, iRaise * 2, iRaise * 5);
						return;
					}else if(random < 2){
						checkOrCall(pl);
						return;
					}else{
						fold(pl);
						return;
					}
				}
				if(raise == 3){ 
					if(highestHand == players[pl].iHandValue || highestHand-1 == players[pl].iHandValue){
						betOrRaise(pl, iBlind, iBlind * 2);
						return;
					}else{
						checkOrCall(pl);
						return;
					}
				}
				if(raise == 4){ 
					if(highestHand == players[pl].iHandValue || highestHand-1 == players[pl].iHandValue){
						betOrRaise(pl, iBlind * 2, iBlind * 3);
						return;
					}else{
						checkOrCall(pl);
						return;
					}
				}
			}
			// Two pairs or better: near-best hands raise in one of three size bands chosen by the
			// draw, and other hands call on draws below 3 or fold.
			if(cards == 2 || cards == 3 || cards == 4 || cards == 5  ){ 
				if(raise == 0 || raise == 1 || raise == 2){ 
					if(highestHand == players[pl].iHandValue || highestHand-1 == players[pl].iHandValue ){
						if(random < 3){
							betOrRaise(pl, iRaise * 3, iRaise * 10);
							return;
						}else if(random < 6){
							betOrRaise(pl, iRaise * 4, iRaise * 13);
							return;
						}else{
							betOrRaise(pl, iRaise * 8, iRaise * 20);
							return;
						}
					}else if(random < 3){
						checkOrCall(pl);
						return;
					}else{
						fold(pl);
						return;
					}
				}
				// With nothing bet and a hand not near the best, this case returns nothing, so the
				// closing bet at the end runs.
				if(raise == 3 || raise == 4 ){ 
					if(highestHand == players[pl].iHandValue || highestHand-1 == players[pl].iHandValue ){
						if(random < 3){
							betOrRaise(pl, iBlind * 3, iBlind * 10);
							return;
						}else if(random < 6){
							betOrRaise(pl, iBlind * 4, iBlind * 13);
							return;
						}else{
							checkOrCall(pl);
							return;
						}
					} 
				}
			}

		}
		// Closing rule, the same as in moveSakal.
		if(iRaise == 0)
			betOrRaise(pl, iBlind, iBlind * 3);
		else
			betOrRaise(pl, iRaise, iRaise * 3);
		return;

	}
		
	/**
	 * tah hraca so stylom "opatrny"
	 * po flope sa kombinacia cards zjednodusi na hodnoty 0 - 5
	 * @param pl - index hraca
	 */
		
		public static void moveOpatrny(int pl, int cards, int raise, boolean bBestComb){
		

		// Same raise tiers as moveAgresivny, 3 and 10 blinds.
		raise = 0;
		if(iRaise > 3 * iBlind && iRaise <= 10 * iBlind)
			raise = 1;
		if(iRaise > 10 * iBlind)
			raise = 2;
		if(iRaise == 0 && ScreenGame.step < 3)
			raise = 3;
		if(iRaise == 0 && ScreenGame.step >= 3)
			raise = 4;

		int parameter = GameHandling.iLevel; //aktualny level hraca
		int chipsToCall = iBetPerPlayer - players[pl].iActualBet;
		int playingPlayers = 0;
		int highestHand = 0; //najlepsia kombinacia medzi hracmi
	        for (int i = 0;  i < 5; i++ ){
	            if(players[i].playing && !players[i].fold && !players[i].bAllIn)
	            playingPlayers++;
				if(players[i].iHandValue > highestHand)
					highestHand = players[i].iHandValue;
	        }
		if(game_mode != GAME_START){
	            if(cards == 0) cards = 0;
	            if(cards == 1) cards = 1;
	            if(cards == 2 || cards == 3) cards = 2;
	            if(cards == 4) cards = 3;
	            if(cards == 5) cards = 4;
	            if(cards >= 6) cards = 5;
		}
		int random = Common.getRandomUInt(10);
		
		System.out.println("opatrny: "+" cards: "+cards+", raise: "+raise);
		// Before the flop a seat with the highest hand value always checks or calls; the others
		// call on draws below 5 and fold the rest.
		if(game_mode == GAME_START){
					if(highestHand == players[pl].iHandValue ){
						checkOrCall(pl);
						return;
					}else if(random < 5){
						checkOrCall(pl);
						return;
					}else{
						fold(pl);
						return;
					}
				}
		// After the flop, as in moveAgresivny, the choice depends on how the hand ranks against
		// the highest value among all seats.
		if(game_mode == GAME_FLOP || game_mode == GAME_TURN || game_mode == GAME_RIVER){
			if(cards == 0 || cards == 1 ){ 
				// A weak hand facing any bet calls on draws below 2 and folds otherwise.
				if(raise == 0 || raise == 1 || raise == 2){ 
					if(random < 2){
						checkOrCall(pl);
						return;
					}else{
						fold(pl);
						return;
					}
				}
				if(raise == 3){ 
					if(highestHand == players[pl].iHandValue || highestHand-1 == players[pl].iHandValue ){
						betOrRaise(pl, iBlind, iBlind);
						return;
						
					}else{
						checkOrCall(pl);
						return;
					}
				}
				if(raise == 4){ 
					if(highestHand == players[pl].iHandValue || highestHand-1 == players[pl].iHandValue ){
						betOrRaise(pl, iBlind, iBlind);
						return;
						
					}else{
						checkOrCall(pl);
						return;
					}
				}
			}
			// Two pairs or better: near-best hands raise by 1 to 4 times iRaise, and the others
			// call on draws below 3 or fold.
			if(cards == 2 || cards == 3 || cards == 4 || cards == 5   ){ 
				if(raise == 0 || raise == 1 || raise == 2){ 
					if(highestHand == players[pl].iHandValue || highestHand-1 == players[pl].iHandValue ){
						if(random < 3){
							betOrRaise(pl, iRaise, iRaise);
							return;
						}else if(random < 6){
							betOrRaise(pl, iRaise, iRaise * 2);
							return;
						}else{
							betOrRaise(pl, iRaise * 3, iRaise * 4);
							return;
						}
					}else if(random < 3){
						checkOrCall(pl);
						return;
					}else{
						fold(pl);
						return;
					}
				}
				// Not near the best and nothing bet: no return here, so the closing rule checks.
				if(raise == 3 || raise == 4 ){ 
					if(highestHand == players[pl].iHandValue || highestHand-1 == players[pl].iHandValue ){
						if(random < 3){
							betOrRaise(pl, iBlind * 3, iBlind * 5);
							return;
						}else if(random < 6){
							betOrRaise(pl, iBlind * 4, iBlind * 13);
							return;
						}else{
							checkOrCall(pl);
							return;
						}
					} 
				}
			}

		}
		// Closing rule: check when nothing is bet, fold to any bet.
		if(iRaise == 0)
			checkOrCall(pl);
		else
			fold(pl);
		return;

	}
 
}
