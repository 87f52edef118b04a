/*
 * Ends a ValidateInput session with a rejection reason. The ValidateInput is handed to
 * SessionEnded, and this class then adds its own context type. toJSONObject adds the error string
 * under errorKey to whatever the parent produced.
 */
package com.netflix.cl.model.event.session;

import com.netflix.cl.model.event.session.action.ValidateInput;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

public class ValidateInputRejected extends SessionEnded {
   //######## Keys ########

   static String errorKey;
   static String contextTypeName;

   static {
      initKeys(false);
   }
   public static void initKeys(boolean init){
      if(init){
         // With true, the decoding runs twice: once in this nested call and once below.
         initKeys(false);
      }
      errorKey = Log.decodeString("");
      
      contextTypeName = Log.decodeString("");

   }

   //######## Fields ########

   private String error;

   //######## Constructors ########

   public ValidateInputRejected(ValidateInput validateInput, String error) {
      super(validateInput);

      addContextType(contextTypeName);

      this.error = error;
   }

   //######## Methods ########

   @Override
   public JSONObject toJSONObject() {
      JSONObject data = super.toJSONObject();

      //error
      ExtCLUtils.addStringToJson(data, errorKey, error);

      return data;
   }
}
