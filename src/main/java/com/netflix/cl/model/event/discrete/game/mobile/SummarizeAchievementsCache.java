/*
 * Adds one more context type to an achievements summary on top of what SummarizeAchievementDB
 * records. It serializes exactly as the parent does. The type name is decoded into a static field
 * when the class loads and can be reloaded through initContextType.
 */
package com.netflix.cl.model.event.discrete.game.mobile;

import com.netflix.cl.model.event.discrete.game.SummarizeAchievementDB;
import com.netflix.cl.model.game.AchievementDbRecord;

import org.json.JSONObject;

public class SummarizeAchievementsCache extends SummarizeAchievementDB {
   //######## Keys ########

   static String contextTypeName2;

   static {
      // Runs at class load, so contextTypeName2 is set before any constructor reads it.
      initContextType(false);
   }
   public static void initContextType(boolean init){
      if(init){
         initContextType(false);
      }
      contextTypeName2 = SavePlayerHandleEnd.decodeString("");
   }

   //######## Constructors ########

   public SummarizeAchievementsCache(AchievementDbRecord[] achievements, String context){
      super(achievements, context);
      addContextType(contextTypeName2);
   }

   //######## Methods ########

   @Override
   public JSONObject toJSONObject() {
      JSONObject data = super.toJSONObject();
      return data;
   }
}
