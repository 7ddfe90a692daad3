/*
 * Search screen for photo specifications: the user types a title, taps search, and the server's
 * matching specs are listed, with a placeholder when nothing matches. searchSpecs sends the
 * request and stores the result in specs, and updateSpecsUi switches between the list and the
 * no-result view and binds the adapter; tapping an entry starts TakePicInllustrateActivity with
 * that spec. The back view's tag decides whether back leaves the screen or clears the query, and
 * the hardware back key goes through the same handler.
 */
package com.galvilio.passport.ui.activity.spec;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import picker.SpecAdapter;
import app.binding.SearchBinding;
import request.ApiCallback;
import request.RequestHelper;
import api.ApiClient;
import utils.ClickUtils;
import helper.JsonUtils;
import helper.LoadingManager;

import com.ng.common.base.BaseActivity;
import com.galvilio.passport.R;
import com.galvilio.passport.ui.activity.pick.TakePicInllustrateActivity;

import java.util.List;

import proj.http_retrofit.bean.ReqSearchSpec;
import proj.http_retrofit.bean.ResSpecs;

public class SearchSpecsActivity extends BaseActivity {
    public SearchBinding binding;
    public SpecAdapter adapter;
    /**
     * Latest server result, shared by searchSpecs, updateSpecsUi and the item click listener; null
     * before the first successful search.
     */
    public List<ResSpecs.Spec> specs;

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_specs;
    }

    @Override
    public void loadData() {
    }

    @Override
    public void initView(View view) {
        binding = SearchBinding.bind(view);
        // Tag 0 makes the back view close the screen; the click handler casts the tag to int, so
        // it must hold an Integer.
        binding.back.setTag(0);

        binding.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int index = (int) view.getTag();
                if (index == 0) {
                    finish();
                } else {
                    binding.titleEdit.setText("");
                }
            }
        });

        binding.titleEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Hides both the list and the no-result view when the field is emptied; non-empty
                // text leaves them unchanged until the next search.
                updateUi();
            }
        });

        binding.search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps that ClickUtils.isFastClick flags are ignored, so they start no extra
                // search.
                if (ClickUtils.isFastClick()) return;
                String title = binding.titleEdit.getText().toString();
                searchSpecs(title);
            }
        });


        // 初始化 set recycle view
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.searchList.setLayoutManager(layoutManager);
        adapter = new SpecAdapter();
        binding.searchList.setAdapter(adapter);
    }

    public final void updateUi() {
        String searchStr = binding.titleEdit.getText().toString();
        if (TextUtils.isEmpty(searchStr)) {
            binding.searchList.setVisibility(View.INVISIBLE);
            binding.noResult.setVisibility(View.INVISIBLE);
        }
    }


    public final void searchSpecs(final String title) {
        // The previous results are cleared and handed to the adapter before the new request is
        // sent.
        if (specs != null) {
            specs.clear();
            adapter.setData(specs);
        }
        LoadingManager.getInstance().show(this);
        RequestHelper.request(ApiClient.getInstance(this).getService().searchSpecs(new ReqSearchSpec(title)),
                new ApiCallback<ResSpecs>() {
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // The loading indicator shown before the request is dismissed only here,
                        // not in onSuccess.
                        LoadingManager.getInstance().dismiss();
                    }


                    @Override
                    public void onSuccess(ResSpecs data) {
                        if (data != null) {
                            Log.e("tag", JsonUtils.toJson(data));
                            specs = data.getData();
                            updateSpecsUi();
                        }
                    }
                });
    }


    /**
     *  更新 search 的ui
     */
    public final void updateSpecsUi() {
        // A null or empty list shows the no-result view; otherwise the list is shown, loaded, and
        // given a click listener that is replaced on every update.
        if (specs == null || specs.size() <= 0) {
            // 证件规格为空
            binding.searchList.setVisibility(View.INVISIBLE);
            binding.noResult.setVisibility(View.VISIBLE);
            return;
        }

        // 列表不为空显示列表
        binding.noResult.setVisibility(View.GONE);
        binding.searchList.setVisibility(View.VISIBLE);
        // 更新数据
        adapter.setData(specs);
        adapter.setListener(new SpecAdapter.SpecClickListener() {
            @Override
            public void onSpecSelected(int pos) {
                // pos is looked up in the specs field at click time, so it indexes whatever list
                // the latest search stored.
                if (ClickUtils.isFastClick()) return;
                Intent intent = new Intent(SearchSpecsActivity.this, TakePicInllustrateActivity.class);
                // The spec is passed as a Serializable extra.
                intent.putExtra("KEY_SPEC", specs.get(pos));
                startActivity(intent);
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed and forwarded to the back view's click handler, so it follows
        // the same tag rule instead of the default back behaviour.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            binding.back.performClick();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }
}
