/*
 * Holds typed references to the views of a tabbed main screen rooted at a ConstraintLayout: home
 * and me radio buttons, a radio group and a ViewPager2. bind finds the four children in the order
 * rb_home, rb_me, rg_botm, vp2. It returns the binding only if none is missing, and otherwise
 * throws with the missing id's resource name.
 */
package app.binding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.galvilio.passport.R;

/**
 * 主页标签界面的 View Binding。
 */
public final class MainTabBinding {

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final RadioButton homeTab;

  @NonNull
  public final RadioButton meTab;

  /**
   * RadioGroup found under R.id.rg_botm.
   */
  @NonNull
  public final RadioGroup tabGroup;

  /**
   * ViewPager2 found under R.id.vp2.
   */
  @NonNull
  public final ViewPager2 pager;

  public MainTabBinding(
      @NonNull ConstraintLayout root,
      @NonNull RadioButton homeTab,
      @NonNull RadioButton meTab,
      @NonNull RadioGroup tabGroup,
      @NonNull ViewPager2 pager) {
    this.root = root;
    this.homeTab = homeTab;
    this.meTab = meTab;
    this.tabGroup = tabGroup;
    this.pager = pager;
  }

  @NonNull
  public static MainTabBinding bind(@NonNull View rootView) {
    // Checked in order, so if rb_home is absent the error names rb_home even when later views are
    // missing too.
    int id = R.id.rb_home;
    RadioButton homeTab = ViewBindings.findChildViewById(rootView, R.id.rb_home);
    if (homeTab != null) {
      id = R.id.rb_me;
      RadioButton meTab = ViewBindings.findChildViewById(rootView, R.id.rb_me);
      if (meTab != null) {
        id = R.id.rg_botm;
        RadioGroup tabGroup = ViewBindings.findChildViewById(rootView, R.id.rg_botm);
        if (tabGroup != null) {
          id = R.id.vp2;
          ViewPager2 pager = ViewBindings.findChildViewById(rootView, R.id.vp2);
          if (pager != null) {
            return new MainTabBinding((ConstraintLayout) rootView, homeTab, meTab, tabGroup, pager);
          }
        }
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
