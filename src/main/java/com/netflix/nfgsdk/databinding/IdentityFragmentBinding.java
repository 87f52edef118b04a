package com.netflix.nfgsdk.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.netflix.mediaclient.ui.widget.NetflixTextButton;
import com.netflix.mediaclient.ui.widget.NetflixTextView;

/** View binding of layout identity_fragment. */
public final class IdentityFragmentBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final NetflixTextButton handleCreationButton;

  @NonNull
  public final NetflixTextView handleDesc;

  @NonNull
  public final LinearLayout handleEntryContainer;

  @NonNull
  public final NetflixTextView handleHelperText;

  @NonNull
  public final TextInputEditText handleInputField;

  @NonNull
  public final NetflixTextView handleTextCounter;

  @NonNull
  public final TextInputLayout handleTextInputLayout;

  @NonNull
  public final NetflixTextView handleTitle;

  @NonNull
  public final Toolbar handleToolbar;

  @NonNull
  public final NetflixTextButton learnMoreButton;

  @NonNull
  public final ProgressBar loadingIndicator;

  @Nullable
  public final ProgressBar loadingView;

  @NonNull
  public final AppCompatImageButton suggestHandleButton;

  public IdentityFragmentBinding(@NonNull NestedScrollView rootView, @NonNull NetflixTextButton handleCreationButton, @NonNull NetflixTextView handleDesc, @NonNull LinearLayout handleEntryContainer, @NonNull NetflixTextView handleHelperText, @NonNull TextInputEditText handleInputField, @NonNull NetflixTextView handleTextCounter, @NonNull TextInputLayout handleTextInputLayout, @NonNull NetflixTextView handleTitle, @NonNull Toolbar handleToolbar, @NonNull NetflixTextButton learnMoreButton, @NonNull ProgressBar loadingIndicator, @Nullable ProgressBar loadingView, @NonNull AppCompatImageButton suggestHandleButton) {
    this.rootView = rootView;
    this.handleCreationButton = handleCreationButton;
    this.handleDesc = handleDesc;
    this.handleEntryContainer = handleEntryContainer;
    this.handleHelperText = handleHelperText;
    this.handleInputField = handleInputField;
    this.handleTextCounter = handleTextCounter;
    this.handleTextInputLayout = handleTextInputLayout;
    this.handleTitle = handleTitle;
    this.handleToolbar = handleToolbar;
    this.learnMoreButton = learnMoreButton;
    this.loadingIndicator = loadingIndicator;
    this.loadingView = loadingView;
    this.suggestHandleButton = suggestHandleButton;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }
}
