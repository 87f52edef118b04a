/*
 * Records a test-run action as a tracked event. The constructor stores the run's parent view, run
 * type, source reference, command, view, run id and scenario name, and toJSONObject writes them
 * after the base event fields. The JSON keys and the context type are static strings that
 * decodeString produces when the class loads, so they are set before any constructor or
 * serialization call uses them.
 */
package com.netflix.cl.model.event.session.action.pft;

import com.netflix.cl.model.AppView;
import com.netflix.cl.model.CommandValue;
import com.netflix.cl.model.Exclusive;
import com.netflix.cl.model.TrackingInfo;
import com.netflix.cl.model.event.session.action.ActionTracked;
import com.netflix.cl.model.pft.RunType;
import com.netflix.cl.model.pft.SourceCodeReference;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

public class RunTest extends ActionTracked implements Exclusive {
    private AppView parentView;
    private RunType runType;
    private SourceCodeReference sourceCodeReference;
    private CommandValue command;
    private AppView view;
    private String runId;
    private String scenarioName;
    static String commandKey;
    static String contextType;
    static String parentViewKey;
    static String runIdKey;
    static String runTypeKey;
    static String scenarioNameKey;
    static String sourceCodeReferenceKey;
    static String viewKey;

    public RunTest(AppView appView, RunType runType, SourceCodeReference sourceCodeReference, CommandValue commandValue, AppView view, String runId, String scenarioName, TrackingInfo trackingInfo) {
        super(trackingInfo);
        // contextType is already assigned here, because the static initializer runs before any
        // instance can be built.
        addContextType(contextType);
        this.parentView = appView;
        this.runType = runType;
        this.sourceCodeReference = sourceCodeReference;
        this.command = commandValue;
        this.view = view;
        this.runId = runId;
        this.scenarioName = scenarioName;
    }

    /**
     * Shared key table. It is filled on the first decodeString call and reused on every later
     * call.
     */
    public static char xorTable[];
    public static String decodeString( String encodedString) {
        // Build the XOR key table lazily on first use
        if (xorTable == null) {
            xorTable = new char[ 32767];
            {char seed = 3;
            char minSeed = 100;
            for ( int count = 0; count < 32767; count++ ) {
                // Each step mixes the previous seed with the index and reduces the result modulo
                // 63. Every table entry therefore lies in 0..62, and the XOR below can flip only
                // the low six bits of a character.
                seed = (char)((seed + (seed ^ count) + minSeed) % 63);
                xorTable[count] = (char) seed;
            }
            }
        }

        char decoded[] = new char[encodedString.length()];
        char encodedArray[] = encodedString.toCharArray();
        // The output always has the input's length. An input longer than 32767 characters would
        // index past the end of the table.
        for (int count = 0; count < encodedString.length(); count++) {
            // The decoded array starts zeroed, so += has the same effect as plain assignment.
            decoded[count] += encodedArray[count] ^ xorTable[count];
        }

        String decodedString = new String(decoded);

        return decodedString;
    }

  public static void initStrings( boolean cascade) {
	// With cascade set, the assignments run twice and end with the same values, since decodeString
	// gives the same output for the same input.
	if (cascade)
	   initStrings( false );
    contextType = decodeString( "");
    parentViewKey = decodeString( "");
    commandKey = decodeString( "");
    sourceCodeReferenceKey = decodeString( "");
    runTypeKey = decodeString( "");
    runIdKey = decodeString( "");
    viewKey = decodeString( "");
    scenarioNameKey = decodeString( "");
  }  

    static{ initStrings( false);}

    @Override
    public JSONObject toJSONObject() {
        // Each value is added on top of the JSON built by the base event, using its decoded key.
        JSONObject json = super.toJSONObject();
        ExtCLUtils.addObjectToJson(json, parentViewKey, parentView);
        ExtCLUtils.addObjectToJson(json, runTypeKey, runType);
        ExtCLUtils.addObjectToJson(json, sourceCodeReferenceKey, sourceCodeReference);
        ExtCLUtils.addObjectToJson(json, commandKey, command);
        ExtCLUtils.addObjectToJson(json, viewKey, view);
        ExtCLUtils.addStringToJson(json, runIdKey, runId);
        ExtCLUtils.addStringToJson(json, scenarioNameKey, scenarioName);
        return json;
    }

}
