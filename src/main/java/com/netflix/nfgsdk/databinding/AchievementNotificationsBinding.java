/*
 * Inflates the notification layout straight into the given parent and binds its title and body
 * text views, also checking that the trophy icon is present. The parent itself becomes the
 * binding's root.
 */
package com.netflix.nfgsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netflix.mediaclient.ui.widget.NetflixImageView;
import com.netflix.mediaclient.ui.widget.NetflixTextView;
import com.netflix.nfgsdk.R;

public final class AchievementNotificationsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final NetflixTextView bodyText;

  @NonNull
  public final NetflixTextView titleText;

  private AchievementNotificationsBinding(@NonNull View rootView,
      @NonNull NetflixTextView bodyText, @NonNull NetflixTextView titleText) {
    this.rootView = rootView;
    this.bodyText = bodyText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static AchievementNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The two-argument inflate attaches the layout to parent, so the views are searched for inside
    // parent and the returned root is parent rather than a new view.
    inflater.inflate(R.layout.achievement_notifications, parent);
    int id;
    missingId: {
      id = R.id.body;
      NetflixTextView bodyText = ViewBindings.findChildViewById(parent, id);
      if (bodyText == null) {
        break missingId;
      }

      id = R.id.title;
      NetflixTextView titleText = ViewBindings.findChildViewById(parent, id);
      if (titleText == null) {
        break missingId;
      }

      // The icon is required but not kept in a field; if it is absent, the NullPointerException
      // below is still thrown.
      id = R.id.trophy_icon;
      NetflixImageView trophyIcon = ViewBindings.findChildViewById(parent, id);
      if (trophyIcon == null) {
        break missingId;
      }

      return new AchievementNotificationsBinding(parent, bodyText, titleText);
    }
    // id still holds the last id tried, which is the one that was not found.
    String missingId = parent.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
