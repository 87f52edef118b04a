package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.netflix.nfgsdk.R;

/** View binding of layout netflix_menu. */
public final class NetflixMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView popUpAvatarId;

  @NonNull
  public final ConstraintLayout popUpContainerId;

  @NonNull
  public final TextView popUpWelcomeId;

  public NetflixMenuBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView popUpAvatarId, @NonNull ConstraintLayout popUpContainerId, @NonNull TextView popUpWelcomeId) {
    this.rootView = rootView;
    this.popUpAvatarId = popUpAvatarId;
    this.popUpContainerId = popUpContainerId;
    this.popUpWelcomeId = popUpWelcomeId;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NetflixMenuBinding inflate(@NonNull LayoutInflater inflater) {
    ConstraintLayout root = (ConstraintLayout) inflater.inflate(R.layout.netflix_menu, null, false);
    ImageView popUpAvatarId = root.findViewById(R.id.pop_up_avatar_id);
    ConstraintLayout popUpContainerId = root.findViewById(R.id.pop_up_container_id);
    TextView popUpWelcomeId = root.findViewById(R.id.pop_up_welcome_id);
    return new NetflixMenuBinding(root, popUpAvatarId, popUpContainerId, popUpWelcomeId);
  }
}
