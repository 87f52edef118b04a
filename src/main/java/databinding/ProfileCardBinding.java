package databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import com.netflix.mediaclient.ui.widget.NetflixTextView;

/** View binding of layout interstitial_profile_card. */
public final class ProfileCardBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ProfileBinding profile;

  @NonNull
  public final NetflixTextView title;

  public ProfileCardBinding(@NonNull NestedScrollView rootView, @NonNull ProfileBinding profile, @NonNull NetflixTextView title) {
    this.rootView = rootView;
    this.profile = profile;
    this.title = title;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }
}
