/*
 * Inflates the flag picker layout into the given parent and binds its one required flag image,
 * using parent as the root.
 */
package com.netflix.nfgsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netflix.mediaclient.ui.widget.NetflixImageView;
import com.netflix.nfgsdk.R;

public final class WidgetCountryFlagPickerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final NetflixImageView flagImage;

  private WidgetCountryFlagPickerBinding(@NonNull View rootView,
      @NonNull NetflixImageView flagImage) {
    this.rootView = rootView;
    this.flagImage = flagImage;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetCountryFlagPickerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Passing parent without attachToRoot attaches the inflated views to it, which is why both the
    // lookup and the root below use parent.
    inflater.inflate(R.layout.widget_country_flag_picker, parent);
    int id;
    missingId: {
      id = R.id.flagImage;
      NetflixImageView flagImage = ViewBindings.findChildViewById(parent, id);
      if (flagImage == null) {
        break missingId;
      }

      // No separate root view is created; parent is what getRoot returns.
      return new WidgetCountryFlagPickerBinding(parent, flagImage);
    }
    // flagImage is the only required id, so this message always names it.
    String missingId = parent.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
