/*
 * Carries a branch name, commit hash and repository URL and adds them to the base Data JSON. Key
 * names come from xorDecode, which fills the shared keyStream table on its first call and XORs
 * input characters against it. The static initializer makes that first call.
 */
package com.netflix.cl.model.pft;

import com.netflix.cl.model.Data;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class SourceCodeReference extends Data {
    /**
     * Public and mutable; null until the first xorDecode call builds it.
     */
    public static char[] keyStream;
    static String branchNameKey;
    static String commitHashKey;
    static String repositoryUrlKey;

    private String branchName;
    private String commitHash;
    private String repositoryUrl;

    static {
        initKeys(false);
    }

    static public void initKeys(boolean isRandom) {
        if (isRandom) {
            initKeys(false);
        }

        branchNameKey = xorDecode("");
        commitHashKey = xorDecode("");
        repositoryUrlKey = xorDecode("");
    }

    public SourceCodeReference(String branchName, String commitHash, String repositoryUrl) {
        this.branchName = branchName;
        this.commitHash = commitHash;
        this.repositoryUrl = repositoryUrl;
    }

    // Builds the key stream once, then XORs each input character with it.
    public static String xorDecode(String input){
            if (keyStream == null) {
                // The fixed length caps input: a string longer than 32767 chars throws
                // ArrayIndexOutOfBoundsException in the loop below.
                keyStream = new char[32767];
                int lkey = 3;
                for (int j = 0; j < 32767; ++j) {
                    // The % 63 keeps every entry in 0..62, because the sum before it is never
                    // negative.
                    lkey = (lkey + (lkey ^ j) + 102) % 63;
                    keyStream[j] = (char) lkey;
                }
            }
            char[] output = new char[input.length()];
            char[] inputToCharArray = input.toCharArray();
            for (int j = 0; j < input.length(); ++j) {
                // output starts all zero, so += stores the plain XOR, and applying xorDecode twice
                // returns the original text.
                output[j] += (inputToCharArray[j] ^ keyStream[j]);
            }
            return new String(output);
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject jsonObject = super.toJSONObject();
        ExtCLUtils.addStringToJson(jsonObject, branchNameKey, branchName);
        ExtCLUtils.addStringToJson(jsonObject, commitHashKey, commitHash);
        ExtCLUtils.addStringToJson(jsonObject, repositoryUrlKey, repositoryUrl);

        return jsonObject;
    }
}
