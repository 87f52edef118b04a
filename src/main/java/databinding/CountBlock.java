package databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

/** View binding of layout profiles_gate_layout. */
public final class CountBlock implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final Flow profilesFlow;

  public CountBlock(@NonNull NestedScrollView rootView, @NonNull ConstraintLayout constraintLayout, @NonNull Flow profilesFlow) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.profilesFlow = profilesFlow;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }
}
