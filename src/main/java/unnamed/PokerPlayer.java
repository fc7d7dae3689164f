package unnamed;

/**
 * class PokerPlayer
 */
public class PokerPlayer
{

    // <editor-fold defaultstate="collapsed" desc="class variables">
    public int nameIndx;
    
    public int iChips;
    public int iRiseTimes; // kolkokrat zvysil hracov bet pri jednom kole
    
    public int iPlayingStyle = 0;
    public static final int STYLE_LOOSER      = 0;
    public static final int STYLE_SAKAL       = 1;
    public static final int STYLE_AGRESIVNY   = 2;
    public static final int STYLE_OPATRNY     = 3;
    public static final int STYLE_BOJKO       = 4;
    public static final int STYLE_KOMBINACIA  = 5;
    
    public int iPlayerAction = 0;
    public static final int ACTION_SETTING     = 0;
    public static final int ACTION_BETTING     = 1;
    public static final int ACTION_RAISING     = 2;
    public static final int ACTION_CHECKING    = 3;
    public static final int ACTION_CALLING     = 4;
    public static final int ACTION_FOLDING     = 5;
    public static final int ACTION_ALL_IN      = 6;
    public static final int ACTION_SMALL_BLIND = 7;
    public static final int ACTION_BIG_BLIND   = 8;
    
    public boolean active; // hrac sa zucastnuje bitky
    public boolean playing; // ci hrac je stale je v text hry (nema nula keszu)
    
    public boolean fold; // hrac to na danu vzdala
    public boolean bAllIn;
    public boolean bWin;
    
    public Card[] cards = new Card[2]; // karty hraca
    public int[] cardValues = new int[5];

    public int iActualBet, iLastBet; // aktualna a posledne dolozena suma
    public int iRaise; // suma o kolko dany hrac prihodil bet
    public int iRoundReward;
    
    public String sHand;
    public int iHandValue; // ak uz vieme urcit akuze ruku ma, tak bt mu napisalo kolko
    public int iHighestCard; // ak nema akukolvek hand value, tak plati ze nie je 'trash' hranka, ale ak zistil ze v hand je jedna najvysssia karta, aby sme ju vedeli porovnavat
    public int sameCards1;
    public int sameCards2;
    public int sameColorIndx;
    // </editor-fold>
    
    /** Creates a new instance of Player */
    public PokerPlayer(int indx, int startMoney, int style)
    {
        nameIndx = indx;
        active = false;
        playing = true; // zatial v kazdej hre zucastneny su vsetci, keby sa kto dostal na nulu tak ostava variabila false a bude mimo klameho advancingu, aby sme sa znova mohli do nejakej hry znova m,osmi hracimi zapojit
        fold = false;
        bAllIn = false;
        bWin = false;
        iActualBet = 0; //zde dam bigBlind alebo smallBlind
        iLastBet = 0; //zde dam bigBlind alebo smallBlind
        iChips = startMoney;
        
        iPlayingStyle = style;
        // An unknown style is still stored, but nothing is printed for it.
        if (style == STYLE_LOOSER) System.out.println("player style: looser");
        if (style == STYLE_SAKAL) System.out.println("player style: sakal");
        if (style == STYLE_AGRESIVNY) System.out.println("player style: agresivny");
        if (style == STYLE_OPATRNY) System.out.println("player style: opatrny");
        if (style == STYLE_BOJKO) System.out.println("player style: bojko");
        if (style == STYLE_KOMBINACIA) System.out.println("player style: kombinacia");
    }
    
    /**
     * Nameless player: nameIndx stays -1, style is fixed to STYLE_LOOSER, and nothing is logged.
     */
    public PokerPlayer(int startMoney)
    {
        nameIndx = -1;
        active = false;
        playing = true;
        fold = false;
        bAllIn = false;
        bWin = false;
        iActualBet = 0; //zde dam bigBlind alebo smallBlind
        iLastBet = 0; //zde dam bigBlind alebo smallBlind
        iChips = startMoney;
        
        iPlayingStyle = STYLE_LOOSER;
    }
    
    /**
     * No bounds check: iChips goes negative if ch is larger than the stack.
     */
    public void removeChips(int ch)
    {
        iChips -= ch;
    }
    
    public void addChips(int ch)
    {
        iChips += ch;
    }

    /**
     * Saves the running total in iLastBet before adding, e.g. iActualBet 20 and addBet(40) gives
     * iLastBet 20 and iActualBet 60. It does not touch iChips, so the caller must call removeChips
     * separately.
     */
    public void addBet(int b)
    {
        iLastBet = iActualBet;
        iActualBet += b;
    }
    
    public String getChipsString()
    {
        return new StringBuffer().append(iChips).append(" $").toString();
    }

    /**
     * Toggles rather than sets, so two calls restore the old state. The caller must know the
     * current value.
     */
    public void changeStatus()
    {
        active = !active;
    }
    
    public boolean isPlaying()
    {
        return playing;
    }
    
    public void setCards(Card card1, Card card2)
    {
        cards[0] = card1;
        cards[1] = card2;
    }
    
    /**
     * Returns the player's own array, so writing into it changes the player's cards.
     */
    public Card[] getCards()
    {
        return cards;
    }
    
    /**
     * Only a winner scores: 4 base points plus the getComb table, e.g. a win with iHandValue 3
     * gives 4 + 8 = 12. A loser always gets 0, whatever the hand.
     */
    public int getScore()
    {
        int score = 0;
        if (bWin)
        {
            score +=4;
            
            switch (iHandValue)
            {
                    case 9: score +=100; break;
                    case 8: score +=50; break;
                    case 7: score +=25; break;
                    case 6: score +=15; break;
                    case 5: score +=12; break;
                    case 4: score +=10; break;
                    case 3: score +=8; break;
                    case 2: score +=6; break;
                    case 1: score +=4; break;
                    default: score +=0; break;
            }
            
            return score;
        }
        else
        {
            return score;
        }
    }
    
    /**
     * Hand bonus alone, independent of bWin. Any iHandValue outside 1..9 gives 0.
     */
    public int getComb()
    {
        int score = 0;
        
        switch (iHandValue)
        {
                case 9: score +=100; break;
                case 8: score +=50; break;
                case 7: score +=25; break;
                case 6: score +=15; break;
                case 5: score +=12; break;
                case 4: score +=10; break;
                case 3: score +=8; break;
                case 2: score +=6; break;
                case 1: score +=4; break;
                default: score +=0; break;
        }
      
        return score;
    }
}
