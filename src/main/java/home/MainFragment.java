/*
 * Home screen that lists document categories in a horizontal list and the size specs of the
 * selected category in a vertical list below it. initViews builds both lists, the search-bar
 * shortcut and a layout listener that passes keyboard visibility to the static
 * CustomSizeDialog.instance. initData fetches the categories and selects the first one, and a
 * category selection reaches loadSpecs through the category click listener, so the adapters
 * created in initViews must exist before that response arrives. loadSpecs keeps each category's
 * specs in specsCache and records selectedCategoryId, which the spec click handler uses to find
 * the tapped spec. onResume redraws the VIP badge through updateVipState.
 */
package home;

import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.LinearLayoutManager;

import helper.LoadingManager;
import helper.EventTracker;
import helper.JsonUtils;

import utils.ClickUtils;
import utils.DisplayUtils;

import prefs.LoginUtil;

import com.ng.common.base.BaseFragment;
import com.galvilio.passport.R;
import com.galvilio.passport.ui.activity.login.LoginActivity;
import com.galvilio.passport.ui.activity.pick.TakePicInllustrateActivity;
import com.galvilio.passport.ui.activity.spec.SearchSpecsActivity;
import com.galvilio.passport.ui.activity.vip.VipActivity;

import databinding.FragmentMainBinding;

import app.dialog.CustomSizeDialog;

import picker.CategoryAdapter;
import picker.SpecAdapter;

import api.ApiClient;
import request.ApiCallback;
import request.RequestHelper;

import java.util.ArrayList;
import java.util.HashMap;

import proj.http_retrofit.bean.ResCategory;
import proj.http_retrofit.bean.ResSpecs;
import proj.http_retrofit.bean.User;

public class MainFragment extends BaseFragment {

    /**
     * Last category response. The category click handler turns an adapter position into an id by
     * indexing category.data, so this must be the same list that was handed to categoryAdapter.
     */
    public ResCategory category;
    public User user;

    /**
     * Key = category_id   Value = specs data
     */
    public HashMap<String, ResSpecs> specsCache = new HashMap<String, ResSpecs>();
    /**
     * Created in initViews and filled by initData's callback.
     */
    public CategoryAdapter categoryAdapter;
    /**
     * Shows the list of the category most recently passed to loadSpecs. Its positions match that
     * category's specsCache entry.
     */
    public SpecAdapter specAdapter;
    /**
     * Set at the start of loadSpecs, before the cache check or request, so spec clicks look up the
     * cache entry of the category requested last.
     */
    public String selectedCategoryId;
    /**
     * Set in initViews. The layout listener and updateVipState both go through it.
     */
    public FragmentMainBinding binding;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_main;
    }

    @Override
    public void initViews() {
        // Binds to the already-inflated content root found by id instead of inflating a new view,
        // so the layout returned by getLayoutId must contain csl_content.
        binding = FragmentMainBinding.bind(findView(R.id.csl_content));
        // ② 创建LinearLayoutManager对象并指定水平布局
        LinearLayoutManager categoryLayoutManager = new LinearLayoutManager(getContext());
        categoryLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // ③ 设置给RecyclerView
        binding.rvCategory.setLayoutManager(categoryLayoutManager);
        // ④ 创建Adapter对象
        categoryAdapter = new CategoryAdapter();
        // ⑤ 设置Adapter
        binding.rvCategory.setAdapter(categoryAdapter);
        categoryAdapter.setListener(new CategoryAdapter.CategoryClickListener() {
            @Override
            public void onCategorySelected(int position) {
                // Marks the row and empties the spec list, so the old category's specs are not
                // shown while the new ones load. The numeric id is turned into a String with "" +
                // id, so id 101 becomes "101", the key that loadSpecs tests for the custom-size
                // entry.
                categoryAdapter.setSelectedPosition(position);
                // Update specs. 切换分类时，先清空之前的数据。
                specAdapter.setData(new ArrayList<ResSpecs.Spec>());
                // Load specs.
                loadSpecs("" + category.data.get(position).id);
            }
        });

        // ② 创建LinearLayoutManager对象并指定垂直布局
        LinearLayoutManager specsLayoutManager = new LinearLayoutManager(getContext());
        specsLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // ③ 设置给RecyclerView
        binding.rvSpecs.setLayoutManager(specsLayoutManager);
        // ④ 创建Adapter对象
        specAdapter = new SpecAdapter();
        // ⑤ 设置Adapter
        binding.rvSpecs.setAdapter(specAdapter);

        specAdapter.setListener(new SpecAdapter.SpecClickListener() {
            @Override
            public void onSpecSelected(int position) {

                // The position indexes the cached list for selectedCategoryId. This is the same
                // list object given to specAdapter, custom-size entry included, so adapter
                // positions and cache positions line up.
                ResSpecs.Spec spec = specsCache.get(selectedCategoryId).getData().get(position);
                // 自定义尺寸：点击时，显示对话框
                if (spec.isZdy()) {
                    CustomSizeDialog customSizeDialog = new CustomSizeDialog(getContext());
                    customSizeDialog.showDialog();
                    return;
                }

                // Any other spec is passed to the next activity as a whole object under the key
                // KEY_SPEC.
                Intent intent = new Intent(getContext(), TakePicInllustrateActivity.class);
                intent.putExtra("KEY_SPEC", spec);
                startActivity(intent);
            }
        });


        binding.searchBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When ClickUtils.isFastClick reports a fast click, the tap is dropped, so a quick
                // double tap starts only one search screen.
                if (ClickUtils.isFastClick()) {
                    return;
                }
                Intent intent = new Intent(getContext(), SearchSpecsActivity.class);
                startActivity(intent);
            }
        });

        // 监听键盘的弹起和收起
        binding.getRoot().getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Fills r with the part of the window that is visible. When the keyboard
                        // is up, its bottom edge sits above the bottom of the root view.
                        Rect r = new Rect();
                        binding.getRoot().getWindowVisibleDisplayFrame(r);
                        int screenHeight = binding.getRoot().getHeight();
                        int heightDifference = screenHeight - r.bottom;
                        // More than a fifth of the root height hidden counts as keyboard shown.
                        // Example: root 2000 px and r.bottom 1200 gives 800 > 400, so shown;
                        // r.bottom 1950 gives 50, so hidden.
                        if (heightDifference > (screenHeight / 5)) {
                            // The "shown" event is only forwarded while a dialog instance exists
                            // and is showing. The "hidden" event goes to any existing instance,
                            // even one that is not showing.
                            if (CustomSizeDialog.instance == null || !CustomSizeDialog.instance.isDialogShowing()) {
                                return;
                            }
                            CustomSizeDialog.instance.onKeyboardVisibilityChanged(true);
                        } else {
                            if (CustomSizeDialog.instance == null) {
                                return;
                            }
                            CustomSizeDialog.instance.onKeyboardVisibilityChanged(false);
                        }
                    }
                });
    }

    /**
     * 获取证件分类
     */
    @Override
    public void initData() {
        // Logs the home-shown event, then shows the loading indicator, which onComplete dismisses.
        EventTracker.track(getContext(), "shouye_show");
        LoadingManager.getInstance().show(getContext());
        RequestHelper.request(ApiClient.getInstance(getContext()).getService().category(), new ApiCallback<ResCategory>() {
            @Override
            public void onComplete() {
                super.onComplete();
                // The indicator shown before the request is dismissed here rather than in
                // onSuccess.
                LoadingManager.getInstance().dismiss();
            }

            @Override
            public void onSuccess(ResCategory data) {
                // A null body leaves category unset and both lists empty.
                if (data == null)
                    return;
                category = data;
                // The list handed to the adapter is category.data, the same list the click handler
                // indexes.
                categoryAdapter.setData(category.data);
                // Load specs of first one item.
                categoryAdapter.notifyCategorySelected(0);
            }
        });
    }

    /**
     * On a cache hit, the stored list is shown at once with no request and no loading indicator.
     * On a miss, the response is fetched, possibly extended with the custom-size entry, cached and
     * then shown. A null response is not cached, so the next selection of that category requests
     * it again.
     */
    public final void loadSpecs(final String categoryId) {
        selectedCategoryId = categoryId;

        if (specsCache.containsKey(categoryId)) {
            specAdapter.setData(specsCache.get(categoryId).getData());
            return;
        }

        LoadingManager.getInstance().show(getContext());
        RequestHelper.request(ApiClient.getInstance(getContext()).getService().specs(categoryId), new ApiCallback<ResSpecs>() {
            @Override
            public void onComplete() {
                super.onComplete();
                LoadingManager.getInstance().dismiss();
            }

            @Override
            public void onSuccess(ResSpecs data) {
                if (data == null)
                    return;

                Log.e("tag", JsonUtils.toJson(data));

                // 分类101中插入自定义尺寸项
                if (categoryId.equals("101")) {
                    // Insert position is min(size, 2). Five specs put it at index 2, the third
                    // row. One spec puts it at index 1, the end. An empty list puts it at index 0.
                    int customSizeIndex = 0;
                    if (data.getData().size() < 2)
                        customSizeIndex = data.getData().size();
                    else
                        customSizeIndex = 2;
                    ResSpecs.Spec spec = new ResSpecs.Spec();
                    spec.setTitle("自定义尺寸");
                    spec.setDimension("点击设置尺寸");
                    spec.setZdy(true);
                    data.getData().add(customSizeIndex, spec);
                }

                // The list is cached after the insertion, so later cache hits reuse a list that
                // already holds the entry and never insert it twice.
                specsCache.put(categoryId, data);
                specAdapter.setData(data.getData());
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reads the stored user each time the fragment returns to the foreground, so a login or
        // user change saved on another screen shows up here.
        updateVipState();
    }

    /**
     * Picks the badge from the key_user JSON. userType 3 gets the forever icon. userType 2 gets
     * the not-forever icon, and tapping it opens VipActivity. Any other type, or JSON that parses
     * to null, gets the no-VIP icon that also opens VipActivity. With no stored JSON, the no-VIP
     * icon opens login instead. The badge is made visible in every case.
     */
    public final void updateVipState() {
        String userJson = LoginUtil.getString(getContext(), "key_user");
        if (!TextUtils.isEmpty(userJson)) {
            user = JsonUtils.fromJson(userJson, User.class);
            if (user != null && user.data.userType == 3) {
                binding.tvVip.setVisibility(View.VISIBLE);
                Drawable shopDrawable = getResources().getDrawable(R.drawable.icon_vip_forever);
                // setCompoundDrawables draws using the drawable's current bounds, unlike the
                // WithIntrinsicBounds variant, so the bounds are set to the intrinsic size first
                // or the icon would have no size.
                shopDrawable.setBounds(0, 0, shopDrawable.getIntrinsicWidth(), shopDrawable.getIntrinsicHeight());
                binding.tvVip.setCompoundDrawables(shopDrawable, null, null, null);
                // The 4 dp gap between icon and text is turned into pixels for the current screen
                // by DisplayUtils.dp2px.
                binding.tvVip.setCompoundDrawablePadding(DisplayUtils.dp2px(getContext(), 4));
            } else if (user != null && user.data.userType == 2) {
                binding.tvVip.setVisibility(View.VISIBLE);
                Drawable shopDrawable = getResources().getDrawable(R.drawable.icon_notforever);
                shopDrawable.setBounds(0, 0, shopDrawable.getIntrinsicWidth(), shopDrawable.getIntrinsicHeight());
                binding.tvVip.setCompoundDrawables(shopDrawable, null, null, null);
                binding.tvVip.setCompoundDrawablePadding(DisplayUtils.dp2px(getContext(), 4));

                binding.tvVip.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getContext(), VipActivity.class);
                        startActivity(intent);
                        EventTracker.track(getActivity(), "vipsign_shouye_click");
                    }
                });
            } else {
                binding.tvVip.setVisibility(View.VISIBLE);
                Drawable shopDrawable = getResources().getDrawable(R.drawable.icon_novip);
                shopDrawable.setBounds(0, 0, shopDrawable.getIntrinsicWidth(), shopDrawable.getIntrinsicHeight());
                binding.tvVip.setCompoundDrawables(shopDrawable, null, null, null);
                binding.tvVip.setCompoundDrawablePadding(DisplayUtils.dp2px(getContext(), 4));

                binding.tvVip.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getContext(), VipActivity.class);
                        startActivity(intent);
                        EventTracker.track(getActivity(), "vipsign_shouye_click");
                    }
                });
            }
        } else {
            // No stored user at all, so the tap opens login rather than the VIP page, while still
            // logging the same click event.
            binding.tvVip.setVisibility(View.VISIBLE);
            Drawable shopDrawable = getResources().getDrawable(R.drawable.icon_novip);
            shopDrawable.setBounds(0, 0, shopDrawable.getIntrinsicWidth(), shopDrawable.getIntrinsicHeight());
            binding.tvVip.setCompoundDrawables(shopDrawable, null, null, null);
            binding.tvVip.setCompoundDrawablePadding(DisplayUtils.dp2px(getContext(), 4));

            binding.tvVip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LoginActivity.start(getActivity());
                    EventTracker.track(getActivity(), "vipsign_shouye_click");
                }
            });
        }
    }

}
