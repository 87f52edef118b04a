/*
 * Inflates the external web layout with no parent and binds its web view, view flipper and
 * webToolbar. Four ids are required, checked in the order centered_logo, externalWebView, flipper,
 * web_toolbar, and the first missing one is named in a NullPointerException.
 */
package com.netflix.nfgsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netflix.mediaclient.ui.widget.SafeViewFlipper;
import com.netflix.nfgsdk.R;

public final class ExternalWebBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WebView externalWebView;

  @NonNull
  public final SafeViewFlipper flipper;

  @NonNull
  public final Toolbar webToolbar;

  public ExternalWebBinding(@NonNull LinearLayout rootView, @NonNull WebView externalWebView,
      @NonNull SafeViewFlipper flipper, @NonNull Toolbar webToolbar) {
    this.rootView = rootView;
    this.externalWebView = externalWebView;
    this.flipper = flipper;
    this.webToolbar = webToolbar;
  }

  /**
   * Returns the same view as getRoot, keeping its LinearLayout type.
   */
  @NonNull
  public final LinearLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ExternalWebBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root is not attached and its layout parameters are not resolved
    // against any container; the caller places it.
    View root = inflater.inflate(R.layout.external_web, null, false);
    int id;
    missingId: {
      // The logo must be present but is not stored in any field.
      id = R.id.centered_logo;
      ImageView centeredLogo = ViewBindings.findChildViewById(root, id);
      if (centeredLogo == null) {
        break missingId;
      }

      id = R.id.externalWebView;
      WebView externalWebView = ViewBindings.findChildViewById(root, id);
      if (externalWebView == null) {
        break missingId;
      }

      id = R.id.flipper;
      SafeViewFlipper flipper = ViewBindings.findChildViewById(root, id);
      if (flipper == null) {
        break missingId;
      }

      // The web_toolbar id fills the field named webToolbar.
      id = R.id.web_toolbar;
      Toolbar webToolbar = ViewBindings.findChildViewById(root, id);
      if (webToolbar == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a LinearLayout.
      return new ExternalWebBinding((LinearLayout) root, externalWebView, flipper, webToolbar);
    }
    // id still holds the lookup that failed when this runs.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
