package databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.netflix.mediaclient.ui.widget.NetflixTextButton;

/** View binding of layout sdk_error_fragment. */
public final class SdkErrorFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView messageTextView;

  @NonNull
  public final NetflixTextButton primaryActionButton;

  @NonNull
  public final NetflixTextButton secondaryActionButton;

  @NonNull
  public final TextView titleTextView;

  public SdkErrorFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull TextView messageTextView, @NonNull NetflixTextButton primaryActionButton, @NonNull NetflixTextButton secondaryActionButton, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.messageTextView = messageTextView;
    this.primaryActionButton = primaryActionButton;
    this.secondaryActionButton = secondaryActionButton;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
