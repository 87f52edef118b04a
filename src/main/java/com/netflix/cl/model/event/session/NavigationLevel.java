/*
 * Session event that records which AppView the user navigated to. Keys are decoded into static
 * fields when the class loads. The constructor adds this class's context type after the parent
 * constructor runs, and toJSONObject writes the view under viewKey onto the parent's JSON.
 */
package com.netflix.cl.model.event.session;

import com.netflix.cl.model.AppView;
import com.netflix.cl.model.Tracked;
import com.netflix.cl.model.TrackingInfo;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

public class NavigationLevel extends SessionTracked implements Tracked {

   //######## Keys ########

   static String contextTypeName;
   static String viewKey;

   static {
      initKeys(false);
   }
   public static void initKeys(boolean init){
      if(init){
         // With true, the body runs once through this nested call and then again below.
         initKeys(false);
      }
      viewKey = Log.decodeString("");

      contextTypeName = Log.decodeString("");
   }

   //######## Fields ########

   private AppView view;

   //######## Constructors ########

   public NavigationLevel (AppView view, TrackingInfo trackingInfo) {
      super(trackingInfo);

      addContextType(contextTypeName);

      this.view = view;
   }

   //######## Getters and Setters ########

   public AppView getView() {
      return view;
   }

   //######## Methods ########

   @Override
   public JSONObject toJSONObject() {
      JSONObject data = super.toJSONObject();

      //view
      ExtCLUtils.addObjectToJson(data, viewKey, view);

      return data;
   }
}
