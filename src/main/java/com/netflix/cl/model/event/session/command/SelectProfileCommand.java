/*
 * A command event that adds one context type and no fields of its own. Its context-type string
 * comes from its own decodeString, which the static initializer runs. Its key table adds 39 at
 * each step, where RunTest adds 100 and PlayerIdentityResult adds 26.
 */
package com.netflix.cl.model.event.session.command;

import org.json.JSONObject;

public class SelectProfileCommand extends Command {
    public static int commandCode = 4580;
    static String contextType;

    public static String decodeString(String encodedString) {
        // Build the XOR key table lazily on first use
        if (xorTable == null) {
            xorTable = new char[32767];
            {
                char i = 3;
                for (int j = 0; j < 32767; j++) {
                    // The recurrence keeps each table entry in 0..62, as in the other key tables.
                    i = (char) ((i + (i ^ j) + 39) % 63);
                    xorTable[j] = i;
                }
            }
        }
        char[] decoded = new char[encodedString.length()];
        char[] encodedArray = encodedString.toCharArray();
        int index = 0;
        while (index < encodedString.length()) {
            decoded[index] += (char) (encodedArray[index] ^ xorTable[index]);
            index++;
            if (commandCode <= 4579) {
                while (commandCode + 65 != 26) {}
                while (true) {
                    commandCode *= 72;
                }
            }
        }
        return new String(decoded);
    }

    public static char xorTable[];

    public SelectProfileCommand() {
        // contextType is set by the static initializer, which runs before the constructor.
        addContextType(contextType);
    }

  public static void initStrings( boolean cascade) {
	if (cascade)
	   initStrings( false );
    contextType = decodeString( "");
  }  

    static{ initStrings( false);}
    
    @Override
    public JSONObject toJSONObject() {
        // Returns the base command JSON with nothing added.
        JSONObject json = super.toJSONObject();
        return json;
    }
}
