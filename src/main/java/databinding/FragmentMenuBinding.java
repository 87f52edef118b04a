package databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.netflix.mediaclient.ui.profiles_gate.ProfileView;
import com.netflix.mediaclient.ui.widget.NetflixImageView;
import com.netflix.mediaclient.ui.widget.NetflixTextButton;

/** View binding of layout menu_fragment. */
public final class FragmentMenuBinding implements ViewBinding {
  @NonNull
  private final View layoutRoot;

  @NonNull
  public final AboutDeviceBinding aboutDevice;

  @NonNull
  public final NetflixTextButton accountSettings;

  @NonNull
  public final AchievementCountGroupBinding achievementCountGroup;

  @NonNull
  public final NetflixImageView closeButton;

  @NonNull
  public final NetflixTextButton communityGuidelinesSettings;

  @NonNull
  public final ComposeView gameDiscoveryPage;

  @NonNull
  public final NetflixTextButton helpSettings;

  @NonNull
  public final NetflixTextButton manageGameHandleButton;

  @NonNull
  public final View rootView;

  @NonNull
  public final ConstraintLayout menuItemsContainer;

  @NonNull
  public final ProfileView profileView;

  @NonNull
  public final NetflixTextButton signOutSetting;

  @NonNull
  public final NetflixTextButton switchProfileButton;

  public FragmentMenuBinding(@NonNull View layoutRoot, @NonNull AboutDeviceBinding aboutDevice, @NonNull NetflixTextButton accountSettings, @NonNull AchievementCountGroupBinding achievementCountGroup, @NonNull NetflixImageView closeButton, @NonNull NetflixTextButton communityGuidelinesSettings, @NonNull ComposeView gameDiscoveryPage, @NonNull NetflixTextButton helpSettings, @NonNull NetflixTextButton manageGameHandleButton, @NonNull View rootView, @NonNull ConstraintLayout menuItemsContainer, @NonNull ProfileView profileView, @NonNull NetflixTextButton signOutSetting, @NonNull NetflixTextButton switchProfileButton) {
    this.layoutRoot = layoutRoot;
    this.aboutDevice = aboutDevice;
    this.accountSettings = accountSettings;
    this.achievementCountGroup = achievementCountGroup;
    this.closeButton = closeButton;
    this.communityGuidelinesSettings = communityGuidelinesSettings;
    this.gameDiscoveryPage = gameDiscoveryPage;
    this.helpSettings = helpSettings;
    this.manageGameHandleButton = manageGameHandleButton;
    this.rootView = rootView;
    this.menuItemsContainer = menuItemsContainer;
    this.profileView = profileView;
    this.signOutSetting = signOutSetting;
    this.switchProfileButton = switchProfileButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return layoutRoot;
  }
}
