package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.netflix.mediaclient.ui.widget.NetflixImageView;
import com.netflix.mediaclient.ui.widget.NetflixTextView;
import com.netflix.nfgsdk.R;

/** View binding of layout profile_item. */
public final class ConditionalFragmentAdapter implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NetflixImageView avatar;

  @NonNull
  public final NetflixTextView profileName;

  @NonNull
  public final NetflixTextView profileHandle;

  @NonNull
  public final LinearLayout profileHandleContainer;

  @NonNull
  public final NetflixImageView profileHandleIcon;

  @NonNull
  public final NetflixImageView pinLock;

  public ConditionalFragmentAdapter(@NonNull LinearLayout rootView, @NonNull NetflixImageView avatar, @NonNull NetflixTextView profileName, @NonNull NetflixTextView profileHandle, @NonNull LinearLayout profileHandleContainer, @NonNull NetflixImageView profileHandleIcon, @NonNull NetflixImageView pinLock) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.profileName = profileName;
    this.profileHandle = profileHandle;
    this.profileHandleContainer = profileHandleContainer;
    this.profileHandleIcon = profileHandleIcon;
    this.pinLock = pinLock;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConditionalFragmentAdapter inflate(@NonNull LayoutInflater inflater) {
    LinearLayout root = (LinearLayout) inflater.inflate(R.layout.profile_item, null, false);
    NetflixImageView avatar = root.findViewById(R.id.avatar);
    NetflixTextView profileName = root.findViewById(R.id.profile_name);
    NetflixTextView profileHandle = root.findViewById(R.id.profile_handle);
    LinearLayout profileHandleContainer = root.findViewById(R.id.profile_handle_container);
    NetflixImageView profileHandleIcon = root.findViewById(R.id.profile_handle_icon);
    NetflixImageView pinLock = root.findViewById(R.id.pin_lock);
    return new ConditionalFragmentAdapter(root, avatar, profileName, profileHandle, profileHandleContainer, profileHandleIcon, pinLock);
  }
}
