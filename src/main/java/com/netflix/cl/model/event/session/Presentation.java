/*
 * Session event for a presented AppView, built the same way as its siblings. Static keys are
 * decoded at class load, the context type is added in the constructor, and the view is appended to
 * the parent's JSON under viewKey.
 */
package com.netflix.cl.model.event.session;

import com.netflix.cl.model.AppView;
import com.netflix.cl.model.Tracked;
import com.netflix.cl.model.TrackingInfo;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

public class Presentation extends SessionTracked implements Tracked {

   //######## Keys ########

   static String contextTypeName;
   static String viewKey;

   static {
      initKeys(false);
   }

   public static void initKeys(boolean init){
      if(init){
         initKeys(false);
      }
      contextTypeName = Log.decodeString("");

      viewKey = Log.decodeString("");

   }

   //######## Fields ########

   private AppView view;
   //######## Constructors ########

   public Presentation(AppView view, TrackingInfo trackingInfo) {
      super(trackingInfo);

      addContextType(contextTypeName);

      this.view = view;
   }

   //######## Methods ########

   @Override
   public JSONObject toJSONObject() {
      // Starts from the parent's JSON, so the view is added alongside the session fields.
      JSONObject data = super.toJSONObject();

      //view
      ExtCLUtils.addObjectToJson(data, viewKey, view);

      return data;
   }
}
