/*
 * Tracked action event for validating user input on a view. It holds the view, the input kind, the
 * parent view and the command, and passes tracking info to ActionTracked before adding its own
 * context type. It writes all four values into the parent's JSON in a fixed order, under keys
 * decoded at class load. ValidateInputRejected wraps one of these to record a rejection.
 */
package com.netflix.cl.model.event.session.action;

import com.netflix.cl.model.AppView;
import com.netflix.cl.model.CommandValue;
import com.netflix.cl.model.InputKind;
import com.netflix.cl.model.TrackingInfo;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

public class ValidateInput extends ActionTracked {
   //######## Keys ########

   static String commandKey;
   static String inputKindKey;
   static String contextTypeName;
   static String parentViewKey;
   static String viewKey;

   static {
      // Runs before any constructor, so all five keys are set before use.
      initKeys(false);
   }
   public static void initKeys(boolean init){
      if(init){
         // With true, the nested call decodes every key once and the lines below decode them
         // again.
         initKeys(false);
      }
      parentViewKey = EditProfile.decodeString("");
      
      commandKey = EditProfile.decodeString("");
      
      contextTypeName = EditProfile.decodeString("");
      
      viewKey = EditProfile.decodeString("");
      
      inputKindKey = EditProfile.decodeString("");

   }

   //######## Fields ########

   //view (Type: AppView)
   private AppView view;

   //inputKind (Type: InputKind)
   private InputKind inputKind;
   //parentView (Type: AppView)
   private AppView parentView;
   //command (Type: CommandValue)
   private CommandValue command;

   //######## Constructors ########

   public ValidateInput(AppView view, InputKind inputKind, AppView parentView, CommandValue command, TrackingInfo trackingInfo) {
      super(trackingInfo);

      addContextType(contextTypeName);

      this.view = view;
      this.inputKind = inputKind;
      this.parentView = parentView;
      this.command = command;
   }

   //######## Methods ########

   @Override
   public JSONObject toJSONObject() {
      // The four values are added after the parent's fields, in the order view, inputKind,
      // parentView, command.
      JSONObject data = super.toJSONObject();

      //view
      ExtCLUtils.addObjectToJson(data, viewKey, view);

      //inputKind
      ExtCLUtils.addObjectToJson(data, inputKindKey, inputKind);

      //parentView
      ExtCLUtils.addObjectToJson(data, parentViewKey, parentView);

      //command
      ExtCLUtils.addObjectToJson(data, commandKey, command);

      return data;
   }
}
