package com.ng.common.base;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of every screen: sets the layout from getLayoutId(), then runs the setup hooks in this
 * order: bindView(root), initViews(), initView(root), initData(), loadData(). Each screen
 * overrides only the hooks it needs.
 */
public abstract class BaseActivity extends AppCompatActivity {

    public abstract int getLayoutId();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        View root = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        bindView(root);
        initViews();
        initView(root);
        initData();
        loadData();
    }

    public void bindView(View contentView) {
    }

    public void initViews() {
    }

    public void initView(View view) {
    }

    public void initData() {
    }

    public void loadData() {
    }
}
