/*
 * Saves and restores a poker game in progress, plus a small table-progress record, using two MIDP
 * record stores that each hold one record of DataOutputStream-encoded fields. saveGame deletes and
 * rewrites the game store, then always calls saveTable. loadGame and loadTable read back the first
 * enumerated record, field by field, in exactly the order it was written. canLoad and canLoadTable
 * report whether a store exists and holds at least one record. The two static RecordStore fields
 * are shared handles that every method reuses, and most errors are swallowed.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

public class state 
{
    /**
     * Name of the store holding the full game snapshot written by saveGame.
     */
    private static final String SAVE_GAME = "PokTeq";
    /**
     * Shared handle for the game store, opened and closed within each method; after saveGame or
     * loadGame it stays non-null but closed.
     */
    private static RecordStore rsobj_save;
    /**
     * Name of the store holding the three-int record of level, score and table number.
     */
    private static final String PLAYER_TABLE = "PokTable";
    private static RecordStore rsobj_table;
    
    public state()
    {
        
    }
    
    /**
     * Removes the whole game store, not just its record. Exceptions are ignored, so calling this
     * when no store exists does nothing.
     */
    public static void deleteGame ()
    {
        try
        { 
            RecordStore.deleteRecordStore(SAVE_GAME);
        } 
        catch (Exception ex) 
        {
            // just ignore
        }				
    }
    
    /**
     * Removes the whole table store; a missing store is ignored the same way.
     */
    public static void deleteTable()
    {
        try
        { 
            RecordStore.deleteRecordStore(PLAYER_TABLE);
        } 
        catch (Exception ex) 
        {
            // just ignore
        }				
    }
    
    /**
     * Opens the store with createIfNecessary false, so a missing store throws and the method
     * returns false. It returns true only when at least one record is present.
     */
    public static boolean canLoad()
    {
            boolean RetVal = false;
        RecordEnumeration renum = null;
        try
        {
            rsobj_save = RecordStore.openRecordStore(SAVE_GAME, false);
            renum = rsobj_save.enumerateRecords(null, null, false);
            RetVal = ( (renum.numRecords() > 0) ? true : false );
            rsobj_save.closeRecordStore(); 
            rsobj_save = null;
            renum = null;
            // Asks the VM to reclaim memory now.
            System.gc();
        }
        catch (Exception ex)
        {
            RetVal = false;
        }
        // Reached with a non-null handle only when an exception came after the open. The store is
        // closed here so it does not stay open.
        if (rsobj_save != null){
            try{
                rsobj_save.closeRecordStore();
            }catch (Exception e){}
        }
        rsobj_save = null;
        renum = null;
        System.gc();
        return RetVal;
    }
    
        /**
         * Same check as canLoad, applied to the table store and its handle.
         */
        public static boolean canLoadTable()
    {
            boolean RetVal = false;
        RecordEnumeration renum = null;
        try
        {
            rsobj_table = RecordStore.openRecordStore(PLAYER_TABLE, false);
            renum = rsobj_table.enumerateRecords(null, null, false);
            RetVal = ( (renum.numRecords() > 0) ? true : false );
            rsobj_table.closeRecordStore(); 
            rsobj_table = null;
            renum = null;
            System.gc();
        }
        catch (Exception ex)
        {
            RetVal = false;
        }
        if (rsobj_table != null){
            try{
                rsobj_table.closeRecordStore();
            }catch (Exception e){}
        }
        rsobj_table = null;
        renum = null;
        System.gc();
        return RetVal;
    }
    
    /**
     * Writes one record of 387 bytes. Each of 5 players takes 13 ints and 4 booleans (56 bytes,
     * 280 in all). Game info takes 9 ints and 2 booleans (38), the five table cards take 10 ints
     * (40), screen state takes 6 ints and a boolean (25), and the level takes one int (4).
     */
    public static void saveGame(ScreenGame sg)
    {    
        // Deleting first leaves the new store with a single record, which loadGame then reads as
        // the first enumerated one.
        deleteGame();
            
        ByteArrayOutputStream array;
        DataOutputStream      data;
        try
        {
            // Passing true creates the store, since deleteGame has just removed it.
            rsobj_save = RecordStore.openRecordStore(SAVE_GAME, true);                

            array = new ByteArrayOutputStream();
            data = new DataOutputStream(array);
            
            //save players
            for (int i=0;i<5;i++)
            {
                // Assumes players has at least five entries, each with two non-null cards. A null
                // or short array throws, and the catch deletes the store.
                data.writeInt(sg.Game.players[i].nameIndx);            
                data.writeInt(sg.Game.players[i].iChips);
                data.writeInt(sg.Game.players[i].iRiseTimes);
                data.writeInt(sg.Game.players[i].iPlayingStyle);
                data.writeInt(sg.Game.players[i].iActualBet);                
                data.writeInt(sg.Game.players[i].iLastBet);
                data.writeInt(sg.Game.players[i].iRaise);
                data.writeInt(sg.Game.players[i].iRoundReward);
                data.writeInt(sg.Game.players[i].iHandValue);
                data.writeBoolean(sg.Game.players[i].playing);
                data.writeBoolean(sg.Game.players[i].fold);
                data.writeBoolean(sg.Game.players[i].bAllIn);
                data.writeBoolean(sg.Game.players[i].bWin);
                data.writeInt(sg.Game.players[i].cards[0].value);
                data.writeInt(sg.Game.players[i].cards[0].iColorNR);
                data.writeInt(sg.Game.players[i].cards[1].value);
                data.writeInt(sg.Game.players[i].cards[1].iColorNR);
            }
            
            
            //save game info
            data.writeInt(sg.Game.game_mode);
            data.writeInt(sg.Game.iBlind);
            data.writeInt(sg.Game.iRaise);
            data.writeInt(sg.Game.iRiseTimes);
            data.writeInt(sg.Game.iPot);
            data.writeInt(sg.Game.iRoundNr);
            data.writeInt(sg.Game.iBetPerPlayer);
            data.writeInt(sg.Game.iMultiplic);
            data.writeInt(sg.Game.iThisRoundScore);
            data.writeBoolean(sg.Game.bWasAllIn);
            data.writeBoolean(sg.Game.bPointsForFold);
            
            //save table cards
            for (int i=0;i<5;i++)
            {
                data.writeInt(sg.Game.tableCards[i].value);
                data.writeInt(sg.Game.tableCards[i].iColorNR);
            }
            
            //save screengame actual states
            data.writeInt(sg.iDealerIndex);
            data.writeInt(sg.iSBIndex);
            data.writeInt(sg.iBBIndex);
            data.writeInt(sg.actualPlayer);
            data.writeInt(sg.step);
            data.writeInt(sg.mode);
            data.writeBoolean(sg.bSkipOn);
            
            //save gamehandling
            data.writeInt(sg.GameHandling.iLevel);
            
            // The whole buffer becomes the record; both toByteArray calls return equal copies, so
            // the length matches.
            rsobj_save.addRecord(array.toByteArray(), 0, array.toByteArray().length);
            
            rsobj_save.closeRecordStore();
        }
        catch (Exception ex)
        {
            // Any failure removes the partial store, so canLoad reports false instead of pointing
            // at a truncated snapshot.
            deleteGame();
        }
        finally
        {
            // Closes the handle when the try exited before its own close. An exception from
            // closing a store that is already closed is caught and dropped.
            if (rsobj_save != null){
                try{
                    rsobj_save.closeRecordStore();
                }catch (Exception e){}
            }
        }
        
        // Runs whether or not the game save succeeded, so the table record is refreshed on every
        // call.
        saveTable(sg);
    }
    
    /**
     * Writes a 12-byte record: level, score and table number, in the order loadTable reads them
     * back into its array.
     */
    public static void saveTable(ScreenGame sg)
    {    
        deleteTable();
        
        ByteArrayOutputStream array;
        DataOutputStream      data;
        try
        {
            rsobj_table = RecordStore.openRecordStore(PLAYER_TABLE, true);                

            array = new ByteArrayOutputStream();
            data = new DataOutputStream(array);
            
            
            //table to save
            data.writeInt(sg.GameHandling.iLevel);
            data.writeInt(sg.GameHandling.iScore);
            data.writeInt(sg.GameHandling.iTableNr);
            
            
            rsobj_table.addRecord(array.toByteArray(), 0, array.toByteArray().length);
            
            rsobj_table.closeRecordStore();
        }
        catch (Exception ex)
        {
            // A failed table write removes the store, so canLoadTable then returns false.
            deleteTable();
        }
        finally
        {
            if (rsobj_table != null){
                try{
                    rsobj_table.closeRecordStore();
                }catch (Exception e){}
            }
        }
        
        
    }
    
    /**
     * Reads fields in exactly saveGame's order and sizes. Adding, removing or reordering a field
     * in one method must be mirrored in the other, or every later value shifts. The returned value
     * stays at its initial 0 on every path.
     */
    public static int loadGame(ScreenGame sg)
    {
        int iReturnedScore = 0;
        RecordEnumeration     renum;
        DataInputStream       data;
        int 		  i;
        byte    rawData[];
        
        try
        {
            rsobj_save = RecordStore.openRecordStore(SAVE_GAME, false);
            renum = rsobj_save.enumerateRecords(null, null, false);
            
            // Takes the first id the enumeration yields; saveGame leaves only one record. An empty
            // store makes this throw, and no field is changed.
            i = renum.nextRecordId();
            rawData  = rsobj_save.getRecord(i);
            data = new DataInputStream(new ByteArrayInputStream(rawData));
            
            // load players and other game states
            for (i=0;i<5;i++)
            {
                // Overwrites sg in place, so the players and cards objects must already exist
                // before loading.
                sg.Game.players[i].nameIndx = data.readInt();
                sg.Game.players[i].iChips = data.readInt();
                sg.Game.players[i].iRiseTimes = data.readInt();
                sg.Game.players[i].iPlayingStyle = data.readInt();
                sg.Game.players[i].iActualBet = data.readInt();
                sg.Game.players[i].iLastBet = data.readInt();
                sg.Game.players[i].iRaise = data.readInt();
                sg.Game.players[i].iRoundReward = data.readInt();
                sg.Game.players[i].iHandValue = data.readInt();
                sg.Game.players[i].playing = data.readBoolean();
                sg.Game.players[i].fold = data.readBoolean();
                sg.Game.players[i].bAllIn = data.readBoolean();
                sg.Game.players[i].bWin = data.readBoolean();
                sg.Game.players[i].cards[0].value = data.readInt();
                sg.Game.players[i].cards[0].iColorNR = data.readInt();
                sg.Game.players[i].cards[1].value = data.readInt();
                sg.Game.players[i].cards[1].iColorNR = data.readInt();
            }
            
            sg.Game.game_mode = data.readInt();
            sg.Game.iBlind = data.readInt();
            sg.Game.iRaise = data.readInt();
            sg.Game.iRiseTimes = data.readInt();
            sg.Game.iPot = data.readInt();
            sg.Game.iRoundNr = data.readInt();
            sg.Game.iBetPerPlayer = data.readInt();
            sg.Game.iMultiplic = data.readInt();
            sg.Game.iThisRoundScore = data.readInt();
            sg.Game.bWasAllIn = data.readBoolean();
            sg.Game.bPointsForFold = data.readBoolean();

            for (i=0;i<5;i++)
            {
                sg.Game.tableCards[i].value =  data.readInt();
                sg.Game.tableCards[i].iColorNR =  data.readInt();
            }
            
            //load screengame actual states
            sg.iDealerIndex = data.readInt();
            sg.iSBIndex = data.readInt();
            sg.iBBIndex = data.readInt();
            sg.actualPlayer = data.readInt();
            sg.step = data.readInt();
            sg.mode = data.readInt();
            sg.bSkipOn = data.readBoolean();
            
            //load gamehandling
            sg.GameHandling.iLevel = data.readInt();
            
            rsobj_save.closeRecordStore();
        }
        catch (Exception e)
        {
            // A read that fails partway leaves the earlier fields holding loaded values and the
            // later ones holding their previous values.
            System.out.println("Exception: " + e.toString());
        } finally {
            if (rsobj_save != null){
                try{
                    rsobj_save.closeRecordStore();
                }catch (Exception e){}
            }
        }
        return iReturnedScore;    
    }
    
        /**
         * Returns level, score and table number in saveTable's write order.
         */
        public static int[] loadTable()
    {
        // Stays all zeros when the store is missing or empty. A short record leaves zeros only in
        // the slots after the failed read.
        int[] iReturnedTable = {0,0,0};
        RecordEnumeration     renum;
        DataInputStream       data;
        int 		  i;
        byte    rawData[];
        
        try
        {
            rsobj_table = RecordStore.openRecordStore(PLAYER_TABLE, false);
            renum = rsobj_table.enumerateRecords(null, null, false);
            
            // As in loadGame, the first enumerated record is the only one, because saveTable
            // deletes the store before writing.
            i = renum.nextRecordId();
            rawData  = rsobj_table.getRecord(i);
            data = new DataInputStream(new ByteArrayInputStream(rawData));
            
            iReturnedTable[0] = data.readInt();
            iReturnedTable[1] = data.readInt();
            iReturnedTable[2] = data.readInt();
            
            rsobj_table.closeRecordStore();
        }
        catch (Exception e)
        {
            // Errors are only printed; the caller gets the array as filled so far.
            System.out.println("Exception: " + e.toString());
        } finally {
            if (rsobj_table != null){
                try{
                    rsobj_table.closeRecordStore();
                }catch (Exception e){}
            }
        }
        return iReturnedTable;    
    }
}
