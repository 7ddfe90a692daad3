/*
 * Profile screen that shows the login state, a VIP card and the list of saved photo records. A
 * broadcast receiver registered on the host activity in initData maps the login_success,
 * refresh_user and logout actions to updateUi, and onDestroy unregisters it from the same
 * activity. onResume calls updateUi before loadRecords, because updateUi sets the user field whose
 * phone number loadRecords uses as the query key. The records query runs on a ThreadManager
 * worker, and the results are shown on the main thread by posting to the root view.
 */
package home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import utils.ClickUtils;
import utils.ToastUtils;

import prefs.LoginUtil;

import helper.EventTracker;
import helper.JsonUtils;

import com.ng.common.base.BaseFragment;
import com.galvilio.passport.R;
import com.galvilio.passport.ui.activity.login.LoginActivity;
import com.galvilio.passport.ui.activity.make.MakePicSuccessActivity;
import com.galvilio.passport.ui.activity.setting.SettingActivity;
import com.galvilio.passport.ui.activity.vip.VipActivity;

import databinding.FragmentMeBinding;

import entity.PhotoRecord;

import tools.PhoneUtils;
import web.WebUtils;

import picker.RecordAdapter;

import executor.ThreadManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import proj.base.ProjApplication;
import proj.http_retrofit.bean.User;

public class MeFragment extends BaseFragment {

    /**
     * Parsed from the key_user JSON by updateUi when logged in, or set to null when nothing is
     * stored. The logged-out branch of updateUi returns before touching it, which is why
     * loadRecords checks LoginUtil.isLoggedIn as well as null.
     */
    public User user;

    public FragmentMeBinding binding;

    /**
     * Replaced by each worker-thread query. The adapter and the record click handler both read
     * this list by position.
     */
    public List<PhotoRecord> records;
    public RecordAdapter adapter;
    /**
     * Created and registered in initData, unregistered in onDestroy.
     */
    public BroadcastReceiver receiver;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_me;
    }

    @Override
    public void initData() {
        // Each action is tested separately and all three lead to updateUi, so the handler order
        // does not change the result.
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getAction().equals("login_success")) {
                    refreshAfterLogin();
                }
                if (intent.getAction().equals("logout")) {
                    refreshAfterLogout();
                }
                if (intent.getAction().equals("refresh_user")) {
                    refreshAfterUserUpdate();
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction("login_success");
        filter.addAction("refresh_user");
        filter.addAction("logout");
        // Registered on the activity, not the fragment, so onDestroy must unregister it from
        // getActivity() to end the registration.
        getActivity().registerReceiver(receiver, filter);
    }

    @Override
    public void initViews() {
        binding = FragmentMeBinding.bind(findView(R.id.csl_content));
        binding.ivAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the avatar or the account text only starts login when logged out, but
                // the login_click event is logged either way.
                requireLogin();
                EventTracker.track(ProjApplication.getInstance(), "login_click");
            }
        });
        binding.tvAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requireLogin();
                EventTracker.track(ProjApplication.getInstance(), "login_click");
            }
        });
        binding.customerService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the customer-service page address and its title to WebUtils.openWebPage.
                WebUtils.openWebPage(getActivity(), "https://work.weixin.qq.com/kfid/YOUR_KF_ID", "客服");
            }
        });
        binding.setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When ClickUtils.isFastClick reports a fast click, the tap is dropped, so a quick
                // double tap opens settings once.
                if (ClickUtils.isFastClick()) {
                    return;
                }
                Intent intent = new Intent(getContext(), SettingActivity.class);
                startActivity(intent);
            }
        });

        // ② 创建LinearLayoutManager对象并指定垂直布局
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // ③ 设置给RecyclerView
        binding.rvRecords.setLayoutManager(layoutManager);
        // ④ 创建Adapter对象
        adapter = new RecordAdapter();
        // ⑤ 设置Adapter
        binding.rvRecords.setAdapter(adapter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with registerReceiver in initData.
        getActivity().unregisterReceiver(receiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        // updateUi must run first so that loadRecords sees the user parsed from the current stored
        // JSON.
        updateUi();
        loadRecords();
    }

    /**
     * Each of the three refresh hooks redraws only the account and VIP views. Records reload on
     * the next onResume.
     */
    public final void refreshAfterLogin() {
        updateUi();
    }

    public final void refreshAfterLogout() {
        updateUi();
    }

    public final void refreshAfterUserUpdate() {
        updateUi();
    }

    public final void updateUi() {
        // The logged-in branch only hides the login hint, so execution continues to the user
        // details below; the logged-out branch returns early.
        if (LoginUtil.isLoggedIn(getContext())) {
            binding.loginHint.setVisibility(View.GONE);
        } else {
            // The logged-out state resets the VIP card to its default text. Its action button
            // opens login with a toast, and this listener is the one left in place after the early
            // return.
            binding.loginHint.setVisibility(View.VISIBLE);
            binding.tvVipTitle.setText("PRO会员");
            binding.tvVipDesc.setText("成为Pro会员，畅享全部功能");
            binding.tvVipAction.setText("立即开通");
            binding.tvVipAction.setVisibility(View.VISIBLE);
            binding.tvAccount.setText("请先登录");
            binding.ivAvatar.setImageResource(R.mipmap.icon_touxiang_default);
            binding.tvVipAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getContext(), LoginActivity.class);
                    startActivity(intent);
                    ToastUtils.show(getContext(), "请先登录");
                }
            });
            return;
        }

        // Re-parsed on every call, so a refresh_user broadcast after the stored JSON changes shows
        // the new user type.
        final String userJson = LoginUtil.getString(getContext(), "key_user");
        if (!TextUtils.isEmpty(userJson))
            user = JsonUtils.fromJson(userJson, User.class);
        else
            user = null;

        final String mobile = LoginUtil.getString(getContext(), "mobile");
        // The masked number is only written when a mobile is stored. Otherwise tvAccount keeps its
        // previous text.
        if (!TextUtils.isEmpty(mobile))
            binding.tvAccount.setText(PhoneUtils.maskPhone(mobile));
        // TODO: 此处头像icon暂用默认icon代替
        binding.ivAvatar.setImageResource(R.mipmap.icon_touxiang);

        // userType 3 hides the action with INVISIBLE, which keeps its space in the layout. For
        // userType 2 with isExpire 0, an expirationTime of 0 or less shows the active text with no
        // date, and a positive value is read as epoch milliseconds and shown as yyyy-MM-dd. A
        // nonzero isExpire shows the expired text with that date. Any other type gets the default
        // "open" card.
        if (user != null && user.data.userType == 3) {
            binding.tvVipTitle.setText("PRO永久会员");
            binding.tvVipDesc.setText("到期时间：永久");
            binding.tvVipAction.setVisibility(View.INVISIBLE);
        } else if (user != null && user.data.userType == 2) {
            binding.tvVipTitle.setText("PRO会员");
            if (user.data.isExpire == 0) {
                if (user.data.expirationTime <= 0)
                    binding.tvVipDesc.setText("VIP生效中");
                else
                    binding.tvVipDesc.setText("到期时间：" + new SimpleDateFormat("yyyy-MM-dd").format(new Date(user.data.expirationTime)));
            } else {
                binding.tvVipDesc.setText("VIP已过期，" + new SimpleDateFormat("yyyy-MM-dd").format(new Date(user.data.expirationTime)) + "到期");
            }
            binding.tvVipAction.setVisibility(View.VISIBLE);
            binding.tvVipAction.setText("立即续费");
        } else {
            binding.tvVipTitle.setText("PRO会员");
            binding.tvVipDesc.setText("成为Pro会员，畅享全部功能");
            binding.tvVipAction.setText("立即开通");
            binding.tvVipAction.setVisibility(View.VISIBLE);
        }
        // Replaces the login listener from the logged-out branch, so in every logged-in state the
        // action opens VipActivity.
        binding.tvVipAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), VipActivity.class);
                startActivity(intent);
                EventTracker.track(ProjApplication.getInstance(), "vipsign_mypage_click");
            }
        });
    }

    public final void loadRecords() {
        // Logged out or no parsed user: empties the list, detaches the click listener and shows
        // the empty view without touching the database.
        if (user == null || !LoginUtil.isLoggedIn(getContext())) {
            if (records != null)
                records.clear();
            adapter.setData(new ArrayList<PhotoRecord>());
            adapter.setListener(null);
            binding.emptyView.setVisibility(View.VISIBLE);
            binding.rvRecords.setVisibility(View.INVISIBLE);
            return;
        }
        // The database query runs off the main thread; the adapter and the list/empty views are
        // updated back on the main thread through the root view, which holds the update while it is
        // detached.
        ThreadManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                if (records != null)
                    records.clear();
                // Records are looked up by the phone field of the parsed user and replace the
                // records reference, which the posted block below reads.
                records = ProjApplication.getInstance().getDatabase().photoRecordDao().findByBelong(user.data.phone);
                Log.e("tag", JsonUtils.toJson(records));
                binding.getRoot().post(new Runnable() {
                    @Override
                    public void run() {
                        adapter.setData(records);
                        adapter.setListener(new RecordAdapter.RecordClickListener() {
                            @Override
                            public void onRecordSelected(int position) {
                                Intent intent = new Intent(getContext(), MakePicSuccessActivity.class);

                                // The title travels as an extra, while the full record is handed
                                // over through the static MakePicSuccessActivity.picInfo field,
                                // set before startActivity.
                                intent.putExtra("KEY_SPECNAME",
                                        records.get(position).title);
                                MakePicSuccessActivity.picInfo =
                                        records.get(position);
                                startActivity(intent);
                            }
                        });
                        // An empty result shows the empty view. Both views switch with INVISIBLE
                        // rather than GONE, so neither gives up its layout space.
                        if (records.size() <= 0) {
                            binding.emptyView.setVisibility(View.VISIBLE);
                            binding.rvRecords.setVisibility(View.INVISIBLE);
                        } else {
                            binding.emptyView.setVisibility(View.INVISIBLE);
                            binding.rvRecords.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }
        });
    }

    /**
     * Does nothing when logged in. Otherwise it starts LoginActivity from the fragment's context.
     */
    public final void requireLogin() {
        if (LoginUtil.isLoggedIn(getContext())) {
            return;
        }
        LoginActivity.start(getContext());
    }

}
