/*
 * Bridges the game runner to the Netflix games SDK. NfxaInit must run first: it fetches the SDK's
 * access, blob store, stats, leaderboards, profiles, telemetry and crash-reporting clients into
 * static fields that the other methods use. Most requests are asynchronous, and each callback
 * fills a new runner map with result fields and an error code, then posts it to the runner as an
 * asynchronous event with id 70. The cloud-save methods share one pending-conflict record: a
 * conflict reported by a read, write or delete blocks further reads, writes and deletes until
 * NfxaCloudResolve clears it. The exception methods build one crash report across calls, in the
 * order Start, AddStackTrace (repeated), End.
 */
package com.netflix.NGP.SkiesOfChaos;

import android.util.Log;

import com.netflix.games.Callback;
import com.netflix.games.NetflixGames;
import com.netflix.games.NetflixResult;
import com.netflix.games.performance.crashreporting.CrashReportingApi;
import com.netflix.games.performance.telemetry.FirstTimeUserExperienceComplete;
import com.netflix.games.performance.telemetry.FirstTimeUserExperienceStart;
import com.netflix.games.performance.telemetry.FirstTimeUserExperienceStepComplete;
import com.netflix.games.performance.telemetry.GameComplete;
import com.netflix.games.performance.telemetry.NewGameStart;
import com.netflix.games.performance.telemetry.ProgressCheckpointComplete;
import com.netflix.games.performance.telemetry.TelemetryApi;
import com.netflix.games.player.access.AccessApi;
import com.netflix.games.player.access.EventHandler;
import com.netflix.games.player.access.PlayerAccessEvent;
import com.netflix.games.player.access.PlayerAccessInfo;
import com.netflix.games.player.profiles.CurrentProfile;
import com.netflix.games.player.profiles.Profile;
import com.netflix.games.player.profiles.ProfilesApi;
import com.netflix.games.progression.leaderboards.LeaderboardEntry;
import com.netflix.games.progression.leaderboards.LeaderboardInfo;
import com.netflix.games.progression.leaderboards.LeaderboardOption;
import com.netflix.games.progression.leaderboards.LeaderboardPage;
import com.netflix.games.progression.leaderboards.LeaderboardsApi;
import com.netflix.games.progression.stats.AggregatedStat;
import com.netflix.games.progression.stats.StatRecord;
import com.netflix.games.progression.stats.StatsApi;
import com.netflix.games.progression.stats.SubmitStatRecordResult;
import com.netflix.games.storage.blobs.BlobContainer;
import com.netflix.games.storage.blobs.BlobStoreApi;
import com.netflix.games.storage.blobs.Conflict;
import com.netflix.games.storage.blobs.ConflictResolution;
import com.netflix.games.storage.blobs.DeletePlayerBlobResult;
import com.netflix.games.storage.blobs.ReadPlayerBlobResult;
import com.netflix.games.storage.blobs.WritePlayerBlobResult;
import app.context.AppContextHolder;
import com.yoyogames.runner.RunnerActivity;
import com.yoyogames.runner.RunnerJNILib;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import unnamed.StringTable;

/**
 * The runner calls these public methods with doubles and strings, so flags come back as 1.0 or 0.0
 * and counts are cast from doubles.
 */
public class NetflixIntegration
{
	// Generic Netflix Event ID
	private static final int    EVENT_OTHER_SOCIAL       = 70;

	// Verbose mode - writes lots of stuff to the Logcat system log
	private              boolean                  verbose                = true;

	// Current runner activity
	RunnerActivity           activity               = RunnerActivity.CurrentActivity;

	// Access management (show/hide menus, etc.)
	private static AccessApi accessClient;


	/**
	 * These static fields are shared by every instance and stay null until NfxaInit fills them, so
	 * NfxaInit must come first. When their client is still null, NfxaGetGameHandle returns an
	 * empty string and NfxaExceptionEnd calls NfxaInit itself.
	 */
	private static NetflixGames netflixInstance;
	private static BlobStoreApi blobClient;
	private static StatsApi statsClient;
	private static LeaderboardsApi leaderboardsClient;
	private static ProfilesApi profilesClient;
	private static TelemetryApi telemetryClient;
	private static CrashReportingApi crashReportingClient;
	// Netflix event handler
	private final EventHandler eventHandler = new EventHandler()
	{
		// Posts one event with the numeric type of the access change and the player ids on each
		// side. The "previous" or "current" key is left out when that side is null.
		@Override
		public void onPlayerAccessChanged(PlayerAccessEvent event)
		{
			Log("Nfxa: onPlayerAccessChanged = " + event);

			PlayerAccessInfo previous  = event.getPrevious();
			PlayerAccessInfo current   = event.getCurrent();

			// The returned index names the new map in every DsMapAdd call below and in the final
			// post.
			int id = RunnerJNILib.jCreateDsMap(null, null, null);

			// Each event map in this class starts with the same string-table key, paired with a
			// value that is different for each event kind, so the game can tell the events apart
			// by that entry.
			RunnerJNILib.DsMapAddString(id, StringTable.get(2978), StringTable.get(7570));

			// The ordinal follows the declaration order of the SDK's enum, so the number the game
			// receives changes if that order changes.
			RunnerJNILib.DsMapAddDouble(id, "eventType", event.eventType().ordinal());
			if (previous != null) RunnerJNILib.DsMapAddString(id, "previous", previous.getPlayerId());
			if (current != null)  RunnerJNILib.DsMapAddString(id, "current", current.getPlayerId());

			RunnerJNILib.CreateAsynEventWithDSMap(id, EVENT_OTHER_SOCIAL);
		}

		// The shown and hidden events carry only the event-kind entry and no further data.
		@Override
		public void onNetflixUiShown()
		{
			Log("Nfxa: onNetflixUiShown");

			int id = RunnerJNILib.jCreateDsMap(null, null, null);

			RunnerJNILib.DsMapAddString(id, StringTable.get(2978), StringTable.get(7569));

			RunnerJNILib.CreateAsynEventWithDSMap(id, EVENT_OTHER_SOCIAL);
		}

		@Override
		public void onNetflixUiHidden()
		{
			Log("Nfxa: onNetflixUiHidden");

			int id = RunnerJNILib.jCreateDsMap(null, null, null);

			RunnerJNILib.DsMapAddString(id, StringTable.get(2978), StringTable.get(7568));

			RunnerJNILib.CreateAsynEventWithDSMap(id, EVENT_OTHER_SOCIAL);
		}
	};

	// Local flag to indicate whether a conflict exists or not
	private boolean conflictExists = false;


	// Conflict data
	private Conflict conflictCurrent;
	private String conflictSlotID;
	private String conflictLocalString;
	private String conflictRemoteString;

	/**
	 * Writes to logcat at info level only while verbose is true. The field starts true, and
	 * NfxaInit resets it from its argument.
	 */
	private void Log(final String s)
	{
		if (verbose)
		{
			Log.i(StringTable.get(7516), s);
		}
	}

	/**
	 * Has no body; SDK setup is done by NfxaInit.
	 */
	public void Init()
	{

	}




	// Code for the Simple Blob Storage API

	private void NetflixCreateConflictIfRequired(String slotId, Conflict conflict)
	{
		// If there is no conflict data, return (nothing to see here)
		if (conflict == null) return;

		// If a conflict already exists, warn about it and return
		if (conflictExists)
		{
			// Only the first conflict is kept. A second conflict that arrives while one is pending
			// is logged and dropped, so at most one slot is blocked at a time.
			Log("Nfxa: Warning! Cannot create conflict for slot " + slotId + ", conflict already exists for slot " + conflictSlotID);
			return;
		}

		// Record the conflict locally
		conflictExists = true;
		conflictCurrent = conflict;
		conflictSlotID = slotId;
		// Both blobs are decoded as UTF-8 here, once, so the two getters can return plain strings.
		// The local and remote containers must be non-null at this point.
		conflictLocalString = new String(conflictCurrent.local.getBlob(), StandardCharsets.UTF_8);
		conflictRemoteString = new String(conflictCurrent.remote.getBlob(), StandardCharsets.UTF_8);

		Log("Nfxa: Conflict found");
		Log("Nfxa: conflictExists = " + conflictExists);
		Log("Nfxa: conflictCurrent = " + conflictCurrent);
		Log("Nfxa: conflictSlotID = " + conflictSlotID);
		Log("Nfxa: conflictLocalString = " + conflictLocalString);
		Log("Nfxa: conflictRemoteString = " + conflictRemoteString);
	}


	/**
	 * Becomes 1.0 inside the result callback that recorded a conflict and stays 1.0 until
	 * NfxaCloudResolve runs.
	 */
	public double NfxaCloudConflictExists()
	{
		if (conflictExists) return 1.0;
		return 0.0;
	}

	/**
	 * Returns the local text of the most recently recorded conflict, or null if none has been
	 * recorded. NfxaCloudResolve does not clear this text.
	 */
	public String NfxaCloudConflictGetLocal()
	{
		return conflictLocalString;
	}

	public String NfxaCloudConflictGetRemote()
    {
    	return conflictRemoteString;
    }

	/**
	 * Returns 0.0 and sends nothing while a conflict is pending. Otherwise it returns 1.0 as soon
	 * as the request is sent, and the outcome arrives later as an event with an "error" entry.
	 */
	public double NfxaCloudDelete(final String slotID)
    {
		Log("Nfxa: Deleting slot " + slotID);

		if (conflictExists)
		{
			Log("Nfxa: Cannot delete, there's a conflict");
			return 0.0;
		}

		Callback cb = new Callback<DeletePlayerBlobResult>()
		{
			@Override
			public void onResult(NetflixResult<DeletePlayerBlobResult> result)
			{
				Log("Nfxa: Received delete result = " + result);

				int dsMapIndex = RunnerJNILib.jCreateDsMap( null, null, null);
				RunnerJNILib.DsMapAddString(dsMapIndex, StringTable.get(2978), StringTable.get(7572));

				// The error starts at 0, takes the SDK error code when there is one, and may be
				// replaced below when a conflict is reported.
				int delErr=0;
				com.netflix.games.Error err = result.getError();
	            if (err != null)
	            {
	            	delErr = err.getCode();
	            }

	            DeletePlayerBlobResult dpbr = result.getData();
				if (dpbr!=null)
				{
					Conflict conflict = dpbr.getConflict();
					if (conflict != null)
					{
						// A conflict reported without any SDK error is given the code -9900, so
						// the game still sees a nonzero error. For example, error null plus a
						// conflict gives -9900, while an SDK code such as 5 stays 5.
						if (delErr == 0) delErr = -9900;

						// Create a conflict if required
						NetflixCreateConflictIfRequired(slotID, conflict);
					}
				}

				// This is written after the conflict check so that the posted value includes any
				// -9900.
				RunnerJNILib.DsMapAddDouble(dsMapIndex, "error", delErr);
				RunnerJNILib.CreateAsynEventWithDSMap(dsMapIndex, EVENT_OTHER_SOCIAL);
			}
		};

		// Do the delete
		blobClient.deletePlayerBlob(slotID, cb);

		return 1.0;
    }


	/**
	 * Works like NfxaCloudDelete: it is refused with 0.0 while a conflict is pending and otherwise
	 * returns 1.0 before the result arrives.
	 */
	public double NfxaCloudRead(final String slotID)
    {
		Log("Nfxa: Reading slot " + slotID);

		if (conflictExists)
		{
			Log("Nfxa: Cannot read, there's a conflict");
			return 0.0;
		}

		Callback cb = new Callback<ReadPlayerBlobResult>()
		{
			@Override
			public void onResult(NetflixResult<ReadPlayerBlobResult> result)
			{
				Log("Nfxa: Received read result = " + result);

				int dsMapIndex = RunnerJNILib.jCreateDsMap( null, null, null);
				RunnerJNILib.DsMapAddString(dsMapIndex, StringTable.get(2978), StringTable.get(7565));

				int readErr=0;
				com.netflix.games.Error err = result.getError();
	            if (err != null)
	            {
	            	readErr = err.getCode();
	            }

				ReadPlayerBlobResult rpbr = result.getData();
				if (rpbr!=null)
				{
					BlobContainer blobContainer = rpbr.getBlobContainer();
					if (blobContainer != null)
					{
						byte[] blob = blobContainer.getBlob();
						if (blob != null)
						{
							String contents = new String(blob, StandardCharsets.UTF_8);
							Log("Nfxa: "+contents);
							// The contents entry is added only when the result, its container and
							// its bytes are all non-null. Otherwise the map has no contents entry
							// at all.
							RunnerJNILib.DsMapAddString(dsMapIndex, StringTable.get(5137), contents);
						}
					}
				}

				if (rpbr!=null)
				{
					Conflict conflict = rpbr.getConflict();
					if (conflict != null)
					{
						// Uses the same -9900 rule as delete and write, so every cloud operation
						// reports a conflict the same way.
						if (readErr == 0) readErr = -9900;

						// Create a conflict if required
						NetflixCreateConflictIfRequired(slotID, conflict);
					}
				}

				RunnerJNILib.DsMapAddDouble(dsMapIndex, "error", readErr);
				RunnerJNILib.CreateAsynEventWithDSMap(dsMapIndex, EVENT_OTHER_SOCIAL);
			}
		};

		// Do the read
		blobClient.readPlayerBlob(slotID, cb);

		return 1.0;
    }

	/**
	 * A useLocal of 0.5 or more keeps the local copy; anything lower keeps the remote one. For
	 * example, 1 gives KEEP_LOCAL and 0 or 0.4 gives KEEP_REMOTE. With no pending conflict it
	 * sends nothing but still returns 1.0.
	 */
	public double NfxaCloudResolve(double useLocal)
    {
    	if (!conflictExists)
    	{
    		Log("Nfxa: No conflict to resolve");
    		return 1.0;
    	}

		Log("Nfxa: Resolving slot " + conflictSlotID + ", useLocal = " + useLocal);

		ConflictResolution cr;
		if (useLocal >= 0.5)
		{
			cr = ConflictResolution.KEEP_LOCAL;
		}
		else
		{
			cr = ConflictResolution.KEEP_REMOTE;
		}

		Callback cb = new Callback<Unit>()
		{
			@Override
			public void onResult(NetflixResult<Unit> result)
			{
				Log("Nfxa: Received resolve result = " + result);

				int dsMapIndex = RunnerJNILib.jCreateDsMap( null, null, null);
				RunnerJNILib.DsMapAddString(dsMapIndex, StringTable.get(2978), StringTable.get(7571));

				com.netflix.games.Error err = result.getError();
	            if (err != null)
	            {
	            	// Unlike the cloud callbacks, this one writes 0 or the SDK code under a
	            	// string-table key rather than under "error".
	            	RunnerJNILib.DsMapAddDouble(dsMapIndex, StringTable.get(2032), err.getCode());
	            }
	            else
	            {
		            RunnerJNILib.DsMapAddDouble(dsMapIndex, StringTable.get(2032), 0);
	            }

				RunnerJNILib.CreateAsynEventWithDSMap( dsMapIndex, EVENT_OTHER_SOCIAL);
			}
		};

		// Resolve the conflict
    	blobClient.resolveConflict(conflictSlotID, cr, cb);

    	// No more conflict
		conflictExists = false;
		// The pending state is cleared right after the request is sent, not in the callback, so
		// reads and writes are allowed again before the resolve result arrives.
		conflictCurrent = null;
		conflictSlotID = null;

    	return 1.0;
    }

	/**
	 * Refused with 0.0 while a conflict is pending. Otherwise the text is encoded as UTF-8 bytes
	 * and sent, and 1.0 is returned at once.
	 */
	public double NfxaCloudWrite(final String slotID, final String contents)
	{
		Log("Nfxa: Writing slot " + slotID + ": " + contents);

		if (conflictExists)
		{
			Log("Nfxa: Cannot write, there's a conflict");
			return 0.0;
		}

		// Convert the string to a byte array (UTF8)
		BlobContainer blobContainer = new BlobContainer(contents.getBytes(StandardCharsets.UTF_8));

		Callback cb = new Callback<WritePlayerBlobResult>()
		{
			@Override
			public void onResult(NetflixResult<WritePlayerBlobResult> result)
			{
				Log("Nfxa: Received write result = " + result);

				int dsMapIndex = RunnerJNILib.jCreateDsMap( null, null, null);
				RunnerJNILib.DsMapAddString(dsMapIndex, StringTable.get(2978), StringTable.get(7573));

				int writeErr=0;
				com.netflix.games.Error err = result.getError();
	            if (err != null)
	            {
	            	writeErr = err.getCode();
	            }

				WritePlayerBlobResult wpbr = result.getData();
				if (wpbr!=null)
				{
					Conflict conflict = wpbr.getConflict();
					if (conflict != null)
					{
						// Uses the same -9900 rule as delete and read for a conflict reported
						// without an SDK error.
						if (writeErr == 0) writeErr = -9900;

						// Create a conflict if required
						NetflixCreateConflictIfRequired(slotID, conflict);
					}
				}
				RunnerJNILib.DsMapAddDouble(dsMapIndex, "error", writeErr);
				RunnerJNILib.CreateAsynEventWithDSMap(dsMapIndex, EVENT_OTHER_SOCIAL);
			}
		};

		// Do the write
		blobClient.writePlayerBlob(slotID, blobContainer, cb);

		return 1.0;
	}



	// Code for stats API

	public void NfxaGetAggregatedStat(final String name)
	{
		Log("Nfxa: Requesting aggregated score for stat " + name);

		// The callback writes an error of 0 or the SDK code, then adds the stat fields only when
		// data is present.
		Callback cb = new Callback<AggregatedStat>()
		{
			@Override
			public void onResult(NetflixResult<AggregatedStat> result)
			{
				Log("Nfxa: Received aggregated stat = " + result);

				int dsMapIndex = RunnerJNILib.jCreateDsMap( null, null, null);
				RunnerJNILib.DsMapAddString(dsMapIndex, StringTable.get(2978), StringTable.get(7582));

				com.netflix.games.Error err = result.getError();
	            if (err != null)
	            {
		            RunnerJNILib.DsMapAddDouble(dsMapIndex, StringTable.get(2032), err.getCode());
	            }
	            else
	            {
		            RunnerJNILib.DsMapAddDouble(dsMapIndex, StringTable.get(2032), 0);
	            }

	            AggregatedStat stat = result.getData();

	            Log("Nfxa: Value = " + stat);

	            if (stat != null)
	            {
		            RunnerJNILib.DsMapAddString(dsMapIndex, StringTable.get(7583), stat.name);
		            // The value goes under "aggregateLo", and "aggregateHi" is always 0.0.
		            RunnerJNILib.DsMapAddDouble(dsMapIndex, "aggregateLo",              stat.value);
		            RunnerJNILib.DsMapAddDouble(dsMapIndex, "aggregateHi",              0.0);
	            }

	            RunnerJNILib.CreateAsynEventWithDSMap( dsMapIndex, EVENT_OTHER_SOCIAL );
			}
		};

        statsClient.getAggregatedStat( name, cb );
	}

	/**
	 * The record gets scoreLo cast to int, which truncates toward zero (12.9 gives 12, -3.7 gives
	 * -3) and clamps values outside int range. Only scoreLo is stored. No event is posted for this
	 * call.
	 */
	public void NfxaSubmitScore(String name, double scoreLo, double scoreHi)
	{
		StatRecord sr = new StatRecord(name, (int)scoreLo);
		Log("Nfxa: Submitting stat " + sr);
		statsClient.submitStatRecord(sr);
	}

	/**
	 * Builds the record the same way as NfxaSubmitScore but asks for the result. The posted event
	 * carries the submitted record and the aggregated stat when each is present.
	 */
	public void NfxaSubmitScoreNow(String name, double scoreLo, double scoreHi)
	{
		StatRecord sr = new StatRecord(name, (int)scoreLo);
		Log("Nfxa: Submitting stat NOW" + sr);

		Callback cb = new Callback<SubmitStatRecordResult>()
		{
			@Override
			public void onResult(NetflixResult<SubmitStatRecordResult> result)
			{
				Log("Nfxa: Received submit now result = " + result);

				int dsMapIndex = RunnerJNILib.jCreateDsMap( null, null, null);
				RunnerJNILib.DsMapAddString(dsMapIndex, StringTable.get(2978), StringTable.get(7584));

				com.netflix.games.Error err = result.getError();
	            if (err != null)
	            {
		            RunnerJNILib.DsMapAddDouble(dsMapIndex, StringTable.get(2032), err.getCode());
	            }
	            else
	            {
		            RunnerJNILib.DsMapAddDouble(dsMapIndex, StringTable.get(2032), 0);
	            }

	            SubmitStatRecordResult ssrr = result.getData();
	            if (ssrr != null)
	            {
		            StatRecord sr = ssrr.submittedStat;
		            AggregatedStat stat = ssrr.aggregatedStat;
		            Log("Nfxa: Stat item = " + sr);
	 	            Log("Nfxa: Value = " + stat);

					if (sr != null)
					{
						RunnerJNILib.DsMapAddString(dsMapIndex, StringTable.get(7583), sr.name);
						RunnerJNILib.DsMapAddDouble(dsMapIndex, StringTable.get(7586),  sr.value);
						RunnerJNILib.DsMapAddDouble(dsMapIndex, StringTable.get(7585),  0.0);
					}

					if (stat != null)
					{
						// The aggregated value goes under "aggregateLo", while the submitted value
						// went under a string-table key.
						RunnerJNILib.DsMapAddString(dsMapIndex, StringTable.get(7583), stat.name);
						RunnerJNILib.DsMapAddDouble(dsMapIndex, "aggregateLo",              stat.value);
						RunnerJNILib.DsMapAddDouble(dsMapIndex, StringTable.get(7585),      0.0);
					}
				}

	            RunnerJNILib.CreateAsynEventWithDSMap( dsMapIndex, EVENT_OTHER_SOCIAL );
			}
		};

		statsClient.submitStatRecordNow(sr, cb);
	}




	// Code for leaderboards API

	public void NfxaLeaderboardGetInfo(final String lID)
	{
		// The callback adds the leaderboard name and its entry count under "count" only when info
		// data is present.
		Log("Nfxa: Requesting leaderboard info for " + lID);

		Callback cb = new Callback<LeaderboardInfo>()
		{
			@Override
			public void onResult(NetflixResult<LeaderboardInfo> result)
			{
				Log("Nfxa: Received leaderboard info = " + result);

				int dsMapIndex = RunnerJNILib.jCreateDsMap( null, null, null);
				RunnerJNILib.DsMapAddString(dsMapIndex, StringTable.get(2978), StringTable.get(7581));

				com.netflix.games.Error err = result.getError();

	            if (err != null)
	            {
		            RunnerJNILib.DsMapAddDouble(dsMapIndex, StringTable.get(2032), err.getCode());
	            }
	            else
	            {
		            RunnerJNILib.DsMapAddDouble(dsMapIndex, StringTable.get(2032), 0);
	            }

				LeaderboardInfo li = result.getData();

				if (li != null)
				{
					RunnerJNILib.DsMapAddString(dsMapIndex, StringTable.get(669), li.getName());
					RunnerJNILib.DsMapAddDouble(dsMapIndex, "count", li.getEntryCount());
				}

	            RunnerJNILib.CreateAsynEventWithDSMap( dsMapIndex, EVENT_OTHER_SOCIAL );
			}
		};

		// Get info, always current version
		leaderboardsClient.getLeaderboardInfo(lID, LeaderboardOption.CURRENT, cb);
	}

	/**
	 * The event carries the position, rank and score of the current player's entry. The score goes
	 * under "scoreLo", and "scoreHi" is always 0.0.
	 */
	public void NfxaLeaderboardGetCurrentPlayerEntry(final String lID)
	{
		Log("Nfxa: Requesting entries for current player for " + lID);

		Callback cb = new Callback<LeaderboardEntry>()
		{
			@Override
			public void onResult(NetflixResult<LeaderboardEntry> result)
			{
				Log("Nfxa: Received entry for current player = " + result);

				int dsMapIndex = RunnerJNILib.jCreateDsMap( null, null, null);
				RunnerJNILib.DsMapAddString(dsMapIndex, StringTable.get(2978), StringTable.get(7580));

				com.netflix.games.Error err = result.getError();
				if (err != null)
				{
		            RunnerJNILib.DsMapAddDouble(dsMapIndex, StringTable.get(2032), err.getCode());
				}
				else
				{
					RunnerJNILib.DsMapAddDouble(dsMapIndex, StringTable.get(2032), 0);
				}

				LeaderboardEntry entry = result.getData();
				if (entry != null)
				{
					Log("Nfxa: pos=" + entry.getPosition() + ", rank=" + entry.getRank() + ", score=" + entry.getScore());

					RunnerJNILib.DsMapAddDouble(dsMapIndex, StringTable.get(2295), entry.getPosition());
					RunnerJNILib.DsMapAddDouble(dsMapIndex, StringTable.get(7576), entry.getRank());
					RunnerJNILib.DsMapAddDouble(dsMapIndex, "scoreLo",             entry.getScore());
					RunnerJNILib.DsMapAddDouble(dsMapIndex, "scoreHi",             0.0);
				}

                RunnerJNILib.CreateAsynEventWithDSMap( dsMapIndex, EVENT_OTHER_SOCIAL );
			}
		};

		// Request the current player's entry, always "current" time period
        leaderboardsClient.getPlayerLeaderboardEntry(lID, LeaderboardOption.CURRENT, cb);
	}

	/**
	 * maxEntriesD is truncated to an int, so 10.9 requests 10 entries. The page, when present, is
	 * flattened by ProcessLeaderboardPage.
	 */
	public void NfxaLeaderboardGetTopEntries(String lID, double maxEntriesD)
	{
		final int maxEntries = (int)maxEntriesD;
		Log("Nfxa: Requesting top entries for " + lID + ", maxEntries=" + maxEntries);

		Callback cb = new Callback<LeaderboardPage>()
		{
			@Override
			public void onResult(NetflixResult<LeaderboardPage> result)
			{
				Log("Nfxa: Received top entries = " + result);

				int dsMapIndex = RunnerJNILib.jCreateDsMap( null, null, null);
				RunnerJNILib.DsMapAddString(dsMapIndex, StringTable.get(2978), StringTable.get(7574));

				com.netflix.games.Error err = result.getError();
				if (err != null)
				{
		            RunnerJNILib.DsMapAddDouble(dsMapIndex, StringTable.get(2032), err.getCode());
				}
				else
				{
					RunnerJNILib.DsMapAddDouble(dsMapIndex, StringTable.get(2032), 0);
				}

				LeaderboardPage lp = result.getData();
				if (lp != null)
				{
					ProcessLeaderboardPage(dsMapIndex, lp);
				}

                RunnerJNILib.CreateAsynEventWithDSMap( dsMapIndex, EVENT_OTHER_SOCIAL );
			}
		};

		// Request page of leaderboard entries, always "current" time period
        leaderboardsClient.getTopLeaderboardEntries(lID, maxEntries, LeaderboardOption.CURRENT, cb);
	}


	/**
	 * Same flow as NfxaLeaderboardGetTopEntries, but the page is centred on the current player.
	 */
	public void NfxaLeaderboardGetEntriesAroundCurrentPlayer(String lID, double maxEntriesD)
	{
		final int maxEntries = (int)maxEntriesD;

		Log("Nfxa: Requesting entries around current player for " + lID + ", maxEntries=" + maxEntries);

		Callback cb = new Callback<LeaderboardPage>()
		{
			@Override
			public void onResult(NetflixResult<LeaderboardPage> result)
			{
				Log("Nfxa: Received entries around current player = " + result);

				int dsMapIndex = RunnerJNILib.jCreateDsMap( null, null, null);
				RunnerJNILib.DsMapAddString(dsMapIndex, StringTable.get(2978), StringTable.get(7579));

				com.netflix.games.Error err = result.getError();
				if (err != null)
				{
		            RunnerJNILib.DsMapAddDouble(dsMapIndex, StringTable.get(2032), err.getCode());
				}
				else
				{
					RunnerJNILib.DsMapAddDouble(dsMapIndex, StringTable.get(2032), 0);
				}

				LeaderboardPage lp = result.getData();
				if (lp != null)
				{
					ProcessLeaderboardPage(dsMapIndex, lp);
				}

                RunnerJNILib.CreateAsynEventWithDSMap( dsMapIndex, EVENT_OTHER_SOCIAL );
			}
		};

		// Request page of leaderboard entries, always "current" time period
        leaderboardsClient.getPlayerCentricLeaderboardEntries(lID, maxEntries, LeaderboardOption.CURRENT, cb);
	}

	/**
	 * Flattens a page into one map. It writes the entry count, then for each entry writes keys
	 * made by appending the index to string-table prefixes, so entries 0 and 1 get prefix+"0" and
	 * prefix+"1". The page's list and each entry's profile must be non-null.
	 */
	private void ProcessLeaderboardPage(int dsMapIndex, LeaderboardPage lp)
	{
		List<LeaderboardEntry> entries =lp.getLeaderboardEntries();


		Log("Nfxa: Entry count = " + entries.size());

		RunnerJNILib.DsMapAddDouble(dsMapIndex, StringTable.get(7575), entries.size());

		for (int i=0; i<entries.size(); ++i)
		{
			LeaderboardEntry entry = entries.get(i);
			Profile profile = entry.getProfile();
			Log("Nfxa: " + i + ": id=" + profile.getPlayerId() + ", handle=" + profile.getHandle() + ", pos=" + entry.getPosition() + ", rank=" + entry.getRank() + ", score=" + entry.getScore());

			RunnerJNILib.DsMapAddDouble(dsMapIndex, StringTable.get(2295)+i, entry.getPosition());
			RunnerJNILib.DsMapAddDouble(dsMapIndex, StringTable.get(7576)+i, entry.getRank());
			RunnerJNILib.DsMapAddDouble(dsMapIndex, StringTable.get(7577)+i, entry.getScore());
			// The high part of each score is always 0.0.
			RunnerJNILib.DsMapAddDouble(dsMapIndex, StringTable.get(7578)+i, 0.0);
			RunnerJNILib.DsMapAddString(dsMapIndex, StringTable.get(901)+i,  profile.getPlayerId());
			RunnerJNILib.DsMapAddString(dsMapIndex, StringTable.get(970)+i,  profile.getHandle());
		}
	}

	/**
	 * Posts the call to the runner's view handler so it runs on that handler's thread rather than
	 * the caller's. It uses the activity captured when this object was created.
	 */
	public void NfxaShowMenu()
	{
		RunnerActivity.ViewHandler.post(new Runnable()
		{
			@Override
			public void run()
			{
				accessClient.showNetflixAccessButton(activity);
			}
		});
	}

	/**
	 * Same as NfxaShowMenu, but hides the access button.
	 */
	public void NfxaHideMenu()
	{
		RunnerActivity.ViewHandler.post(new Runnable()
		{
			@Override
			public void run()
			{
				accessClient.hideNetflixAccessButton(activity);
			}
		});
	}


	/**
	 * A logging value of 0.5 or more turns verbose logging on, so 1 enables it and 0 disables it.
	 * Each call fetches the clients again and registers the event handler again. It always returns
	 * 1.0.
	 */
	public double NfxaInit(double logging)
	{
		verbose = false;
		if (logging>=0.5) verbose = true;
		Log("Nfxa: NfxaInit()");

		// Initialise the SDK
		Log("Nfxa: Initializing Netflix SDK");
		Log.i("yoyo", "Nfxa: Netflix SDK version 1.3.1+11.38d15864");
		// The application context is handed to the holder before the SDK instance is fetched.
		AppContextHolder.INSTANCE.setAppContext(activity.getApplication());
		netflixInstance = NetflixGames.getInstance();

		// Request access API
		accessClient = netflixInstance.getAccessApi();

		// Register the event handler
		accessClient.registerEventHandler(eventHandler);
		Log("Nfxa: Registered event handler");

		// Acquire APIs
		blobClient = netflixInstance.getBlobStoreApi();
		statsClient = netflixInstance.getStatsApi();
		leaderboardsClient = netflixInstance.getLeaderboardsApi();
		profilesClient = netflixInstance.getProfilesApi();
		telemetryClient = netflixInstance.getTelemetryApi();
		crashReportingClient = netflixInstance.getCrashReportingApi();

		Log("Nfxa: Initialization complete!");

		return 1.0;
	}


	/**
	 * Reads the current profile synchronously. It returns an empty string when the SDK reports an
	 * error or has no profile.
	 */
	public String NfxaGetPlayerID()
	{
		NetflixResult<CurrentProfile> nr = profilesClient.getCurrentProfile();
		if ((nr.getError() != null) || (nr.getData() == null))
		{
			return "";
		}

		return nr.getData().getPlayerId();
	}

	/**
	 * Unlike the player-id and locale getters, this one also returns an empty string before
	 * NfxaInit has set profilesClient.
	 */
	public String NfxaGetGameHandle()
	{
		if (profilesClient == null) return "";

		NetflixResult<CurrentProfile> nr = profilesClient.getCurrentProfile();
		if ((nr.getError() != null) || (nr.getData() == null))
		{
			return "";
		}

		return nr.getData().getHandle();
	}

	/**
	 * Returns the profile's preferred language, or an empty string on error or when there is no
	 * profile.
	 */
	public String NfxaGetLocale()
	{
		NetflixResult<CurrentProfile> nr = profilesClient.getCurrentProfile();
		if ((nr.getError() != null) || (nr.getData() == null))
		{
			return "";
		}

		return nr.getData().getPreferredLanguage();
	}


	/**
	 * The event carries the player id, or an empty string when there is no data. Unlike the other
	 * callbacks, it writes no error entry.
	 */
	public void NfxaShowUI()
	{
		Log("Nfxa: Requesting player access");

		Callback cb = new Callback<PlayerAccessInfo>()
		{
			@Override
			public void onResult(NetflixResult<PlayerAccessInfo> result)
			{
				Log("Nfxa: Received player access info = " + result);

				int dsMapIndex = RunnerJNILib.jCreateDsMap( null, null, null);
				RunnerJNILib.DsMapAddString(dsMapIndex, StringTable.get(2978), StringTable.get(7566));
				PlayerAccessInfo pai = result.getData();
				RunnerJNILib.DsMapAddString(dsMapIndex, StringTable.get(7567), (pai != null) ? pai.getPlayerId() : "");
	            RunnerJNILib.CreateAsynEventWithDSMap( dsMapIndex, EVENT_OTHER_SOCIAL );
			}
		};

		accessClient.requestPlayerAccess(cb);
	}

	/**
	 * The telemetry methods log one SDK event each and post nothing back to the runner.
	 */
	public void NfxaTelemetryNewGame()
	{
		Log("Nfxa: NfxaTelemetryNewGame()");
		telemetryClient.logEvent(new NewGameStart());
	}

	public void NfxaTelemetryFTUEStart()
	{
		Log("Nfxa: NfxaTelemetryFTUEStart()");
		telemetryClient.logEvent(new FirstTimeUserExperienceStart());
	}

	/**
	 * The step number is passed to the event as the double received from the runner.
	 */
	public void NfxaTelemetryFTUEStep(double step, String name, String eventType)
	{
		Log("Nfxa: NfxaTelemetryFTUEStep()");
		telemetryClient.logEvent(new FirstTimeUserExperienceStepComplete(step,name,eventType));
	}

	public void NfxaTelemetryFTUEComplete()
	{
		Log("Nfxa: NfxaTelemetryFTUEComplete()");
		telemetryClient.logEvent(new FirstTimeUserExperienceComplete());
	}

	public void NfxaTelemetryCheckpoint(double checkpoint, String eventCode, String description, String progressSource)
	{
		Log("Nfxa: NfxaTelemetryCheckpoint()");
		telemetryClient.logEvent(new ProgressCheckpointComplete(checkpoint, eventCode, description, progressSource));
	}

	public void NfxaTelemetryGameComplete()
	{
		Log("Nfxa: NfxaTelemetryGameComplete()");
		telemetryClient.logEvent(new GameComplete());
	}

	/**
	 * Holds frames between NfxaExceptionStart and NfxaExceptionEnd. Being static, it is shared by
	 * every instance.
	 */
	private static List<StackTraceElement> exceptionStackTraceList = new ArrayList<StackTraceElement>();
	private static String exceptionMessage;

	/**
	 * Sets the message and drops any frames left from an earlier report.
	 */
	public void NfxaExceptionStart(String message)
	{
		exceptionMessage = message;
		exceptionStackTraceList.clear();
	}

	/**
	 * Each frame uses the message as its method name, empty class and file names, and the line
	 * truncated to an int. Frames keep their call order, so the first one added becomes the top of
	 * the trace.
	 */
	public void NfxaExceptionAddStackTrace(String message, double line)
	{
    	// Add a new element to the stack trace
    	exceptionStackTraceList.add(new StackTraceElement("", message, "", (int)line));
	}

	/**
	 * If the crash client is missing, this initialises the SDK with logging off, which also sets
	 * verbose to false. For example, Start("boom"), Add("f", 12), Add("g", 40), End reports a
	 * handled Throwable "boom" with frames f:12 then g:40. The list is then cleared, but the
	 * message is kept.
	 */
	public void NfxaExceptionEnd()
	{
		if (crashReportingClient == null) NfxaInit(0.0);
    	Throwable t = new Throwable(exceptionMessage);
    	t.setStackTrace(exceptionStackTraceList.toArray(new StackTraceElement[exceptionStackTraceList.size()]));
    	crashReportingClient.logHandledException(t);
    	exceptionStackTraceList.clear();
	}
}
