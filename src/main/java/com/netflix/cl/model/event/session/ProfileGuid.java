/*
 * Profile identity carried as a GUID string. Construction first runs ProfileIdentity's
 * constructor, which adds its own context type, and then this class adds contextTypeName3, so the
 * object holds both. toJSONObject writes the GUID onto the parent's JSON through addStringToJson.
 */
package com.netflix.cl.model.event.session;

import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

public class ProfileGuid extends ProfileIdentity {

   //######## Keys ########

   static String profileGuidKey;
   static String contextTypeName3;

   static {
      initKeys(false);
   }
   public static void initKeys(boolean init){
      if(init){
         initKeys(false);
      }
      contextTypeName3 = Log.decodeString("");

      profileGuidKey = Log.decodeString("");
   }

   //######## Fields ########

   private String profileGuid;

   //######## Constructors ########

   public ProfileGuid(String profileGuid) {
      addContextType(contextTypeName3);

      this.profileGuid = profileGuid;
   }

   //######## Methods ########

   @Override
   public JSONObject toJSONObject() {
      JSONObject data = super.toJSONObject();

      //profileGuid
      ExtCLUtils.addStringToJson(data, profileGuidKey, profileGuid);

      return data;
   }
}
