package databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import com.netflix.mediaclient.ui.widget.NetflixTextView;

/** View binding of layout interstitial_handles_card. */
public final class HandlesCardBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final NetflixTextView support;

  public HandlesCardBinding(@NonNull NestedScrollView rootView, @NonNull NetflixTextView support) {
    this.rootView = rootView;
    this.support = support;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }
}
