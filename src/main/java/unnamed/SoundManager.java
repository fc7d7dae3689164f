/*
 * Plays sound resources through one MMAPI Player per channel, and iLastPlayed records which sound
 * id each player holds, with -1 meaning none. LoadPlayList stores parallel arrays of resource
 * names, type bytes and flags, all indexed by sound id. When the requested id matches the last one
 * played, Play rewinds the existing player. Otherwise it closes the player and builds a new one,
 * then prefetches it, applies the stored volume and starts it. Release, SetSoundOn(false) and a
 * volume of zero all end in Stop, which closes and clears a channel.
 */
package unnamed;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;

public class SoundManager
{
	public static final byte KSTMIDI     = 0x00;
	public static final byte KSTWAV		  = 0x01;

	/**
	 * Indexed by the type bytes KSTMIDI (0) and KSTWAV (1) to give the MIME type passed to
	 * Manager.createPlayer.
	 */
	private static final String[] KMIMETypes =
	{ "audio/midi", "audio/x-wav" };

	public static final byte KSfxFlgPlayIn2ndChannel     = 0x0001;
	public static final byte KSfxFlgPlayIn3rdChannel     = 0x0002;
	public static final byte KSfxFlgResumeAfterInterrupt = 0x0004;

	private static final int iChannelCnt = 0x0001;

	private byte[] iSfxFlagList;
	private String[] iSfxNameList;
	private byte[] iSfxTypeList;
	private boolean iIsSoundOn = true;

	private boolean iIsInitialized;

	public static final int KDefVolume = 100;

	private int[] iVolume;			// [iChannelCnt];
	private Player[] iPlayer;		// [iChannelCnt];
	private int[] iLastPlayed;		// [iChannelCnt];

	public SoundManager(int aChannelCnt)
	{
       // The argument is replaced by one, so every per-channel array has a single slot and only
       // channel 0 exists.
       aChannelCnt=0x0001;
       int i;   
       iVolume     = new int[aChannelCnt];
       iPlayer     = new Player[aChannelCnt];
       iLastPlayed = new int[aChannelCnt];

	   i=aChannelCnt;
	   while(i--!=0)
       {
  		  iVolume[i] = KDefVolume;
          iLastPlayed[i] = -1;
       }
	}

	/**
	 * Returns a realized player, or null on any failure. If createPlayer throws, aPlayer is still
	 * the argument, which Play has already nulled through Stop. If realize throws, aPlayer is the
	 * new player, and it is closed.
	 */
	private Player InitializePlayer(Player aPlayer, String aFileName, int aType)
	{
		try
		{
			aPlayer = Manager.createPlayer(this.getClass().getResourceAsStream(aFileName), KMIMETypes[aType]);
			aPlayer.realize();
			return aPlayer;
		}
		catch(Throwable e)
		{
			if(aPlayer != null)
				aPlayer.close();
			return null;
		}
	}

	private boolean InitializeSfx (int aSfxId, String aFileName, int aType )
	{
		iSfxNameList[aSfxId] = aFileName;
		iSfxTypeList[aSfxId] = (byte)aType;
		return true;
	}

	/**
	 * Acts only when this id is the one loaded in channel 0, closing that player so the next Play
	 * of the id rebuilds it.
	 */
	private void ReleaseSfx(int aSfxId)
	{
		int channel = 0;
		if(iLastPlayed[channel] == aSfxId)
		{
			iLastPlayed[channel] = -1;
			Stop(channel);
		}
	}

	public void Release()
	{
		if(!iIsInitialized)
			return;
		for(int i=0; i<iSfxFlagList.length; i++)
			ReleaseSfx(i);
		iSfxFlagList = null;
		iIsInitialized = false;
	}

	public boolean LoadPlayList(String[] aFileNames, byte[] aTypes, byte[] aFlags)
	{
		// Closes any player left from the old list first; the new arrays are then kept by
		// reference, not copied.
		Release();
		iSfxFlagList = aFlags;
		iSfxNameList = aFileNames;
		iSfxTypeList = aTypes;
		iIsInitialized = true;
		return true;
	}

	public boolean ChangeSfxInPlayList(int aSfxId, String aFileName, byte aType, byte aFlags)
	{
		if(!iIsInitialized)
			return false;
		ReleaseSfx(aSfxId);
		iSfxFlagList[aSfxId] = aFlags;
		return InitializeSfx(aSfxId, aFileName, aType);
	}

	public boolean Play(int aSfxId, int aRepeat)
	{
		// Muted sound or an unloaded list still returns true, so callers see no failure.
		if(!iIsSoundOn || !iIsInitialized)
			return true;

		int channel = 0;
		if(iVolume[channel] == 0)
			return true;

		if(iLastPlayed[channel] != aSfxId)
		{
			Stop(channel);
			iPlayer[channel] = InitializePlayer (iPlayer[channel], iSfxNameList[aSfxId], (int)iSfxTypeList[aSfxId]);
		}
		else
		{
            try
            {
				// Same id as last time: the existing player is stopped and its media time reset
				// instead of being recreated, and any failure here is ignored.
				iPlayer[channel].stop();
				iPlayer[channel].setMediaTime(-1);
            }
            catch (Throwable e){}
		}

		if(iPlayer[channel] == null)
			return false;

		iPlayer[channel].setLoopCount (aRepeat);

		try 
		{
			iPlayer[channel].prefetch();
			// Set the volume level:
			VolumeControl volCtrl;
			if ((volCtrl = (VolumeControl)
					 iPlayer[channel].getControl("VolumeControl")) != null) 
			{
				volCtrl.setLevel(iVolume[channel]);
			}

			// Start playing the sound:
			iPlayer[channel].start();
		} 
        catch(Throwable e) 
        {
			// Forgetting the id makes the next Play close this player and build a new one.
			iLastPlayed[channel] = -1;
			return false;
		}
		iLastPlayed[channel] = aSfxId;
		return true;
	}

	public void Stop()
	{
		for(int i=0; i<iChannelCnt; i++)
			Stop(i);
	}

	public void Stop(int aChannelId)
	{
		if(iPlayer[aChannelId] == null)
			return;
		try
		{
			int state = iPlayer[aChannelId].getState(); 
			if(state == Player.STARTED || state == Player.PREFETCHED)
				iPlayer[aChannelId].stop();
		}
		catch (Throwable e){}

		iPlayer[aChannelId].close();
		iPlayer[aChannelId] = null;
		iLastPlayed[aChannelId] = -1;
	}

	public void SetSoundOn(boolean aOn)
	{
		iIsSoundOn = aOn;
		if(!aOn)
			Stop();
	}

	public boolean IsSoundOn()
	{
		return iIsSoundOn;
	}

	public void SetVolume(int aChannelId, int aLevel )
	{
		if(aLevel < 0)
			aLevel = 0;
		else if(aLevel > 100)
			aLevel = 100;
		iVolume[aChannelId] = aLevel;
		// Check that a MIDI is playing in this channel:
		Player player = iPlayer[aChannelId];
		// A started player gets the new level at once, and level 0 closes it. Otherwise the level
		// waits for the next Play, which skips playing while the level is 0. For example,
		// SetVolume(0, 150) stores 100.
		if( (player != null) && (player.getState() == Player.STARTED) )
		{
			if(aLevel != 0)
			{
				// Set the volume level:
				VolumeControl volCtrl;
				if ((volCtrl = (VolumeControl)player.getControl("VolumeControl")) != null) 
				{
					volCtrl.setLevel(iVolume[aChannelId]);
				}
			}
			else 
				Stop(aChannelId);
		}
	}

	public int GetVolume(int aChannel)
	{
		return iVolume[aChannel];
	}
}
