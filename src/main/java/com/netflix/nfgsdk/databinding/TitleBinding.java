/*
 * Wraps a single text view that is both the root and the bound text view, so getRoot and textView
 * return the same object.
 */
package com.netflix.nfgsdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.netflix.mediaclient.ui.widget.NetflixTextView;

import unnamed._u6e8u6e6u6e4;

public final class TitleBinding implements ViewBinding {
  @NonNull
  private final NetflixTextView rootView;

  @NonNull
  public final NetflixTextView textView;

  private TitleBinding(@NonNull NetflixTextView rootView, @NonNull NetflixTextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleBinding bind(@NonNull View rootView) {
    // A null view throws NullPointerException before the cast.
    if (rootView == null) {
      throw new NullPointerException(_u6e8u6e6u6e4._۟ۦۥ(7940));
    }
    // Any view that is not a NetflixTextView makes this cast throw ClassCastException.
    NetflixTextView view = (NetflixTextView) rootView;
    return new TitleBinding(view, view);
  }
}
