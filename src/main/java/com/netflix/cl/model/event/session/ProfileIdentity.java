/*
 * Abstract session base for profile identities that marks itself Exclusive. Its constructor adds
 * one context type for every subclass, and it serializes exactly as Session does.
 */
package com.netflix.cl.model.event.session;

import com.netflix.cl.model.Exclusive;

import org.json.JSONObject;

public abstract class ProfileIdentity extends Session implements Exclusive{

   //######## Keys ########

   static String contextTypeName;

   static {
      initContextType(false);
   }
   public static void initContextType(boolean init){
      if(init){
         initContextType(false);
      }
      contextTypeName = Log.decodeString("");
   }

   //######## Constructors ########

   public ProfileIdentity() {
      addContextType(contextTypeName);
   }

   //######## Methods ########

   @Override
   public JSONObject toJSONObject() {
      JSONObject data = super.toJSONObject();

      return data;
   }
}
