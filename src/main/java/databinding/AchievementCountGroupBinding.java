package databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.card.MaterialCardView;
import com.netflix.mediaclient.ui.widget.NetflixTextView;

/** View binding of layout menu_fragment (achievement_count_group). */
public final class AchievementCountGroupBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final NetflixTextView achievementCountText;

  @NonNull
  public final MaterialCardView achievementCountCard;

  public AchievementCountGroupBinding(@NonNull MaterialCardView rootView, @NonNull NetflixTextView achievementCountText, @NonNull MaterialCardView achievementCountCard) {
    this.rootView = rootView;
    this.achievementCountText = achievementCountText;
    this.achievementCountCard = achievementCountCard;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }
}
