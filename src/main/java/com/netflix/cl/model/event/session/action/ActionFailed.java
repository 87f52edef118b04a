/*
 * Ends any Session with a failure message. SessionEnded receives the session, the constructor
 * appends this class's context type, and serialization adds the error under errorKey. Keys come
 * from EditProfile.decodeString at class load.
 */
package com.netflix.cl.model.event.session.action;

import com.netflix.cl.model.event.session.Session;
import com.netflix.cl.model.event.session.SessionEnded;

import org.json.JSONObject;

public class ActionFailed extends SessionEnded {

   //######## Keys ########

   static String errorKey;
   static String contextTypeName;

   static {
      initKeys(false);
   }
   public static void initKeys(boolean init){
      if(init){
         initKeys(false);
      }
      contextTypeName = EditProfile.decodeString("");

      errorKey = EditProfile.decodeString("");
   }

   //######## Fields ########

   private String error;

   //######## Constructors ########

   public ActionFailed(Session session, String error) {
      super(session);

      addContextType(contextTypeName);

      this.error = error;
   }

   //######## Methods ########

   @Override
   public JSONObject toJSONObject() {
      // addStringToJson is called unqualified here, so it comes from this class's hierarchy rather
      // than from ExtCLUtils.
      JSONObject data = super.toJSONObject();

      //error
      addStringToJson(data, errorKey, error);

      return data;
   }
}
