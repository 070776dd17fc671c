package com.qh.scrblibrary.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.qh.scrblibrary.common.UserInfoManager;

/**
 * Base of every tab page: inflates and binds getLayoutID(), attaches its presenter and calls
 * lazyLoadShow each time the page is shown.
 */
public abstract class BaseFragment<P extends BasePresenter, V extends IBaseView> extends Fragment {

    protected P presenter;

    protected Activity mActivity;

    private Unbinder unbinder;

    private boolean isFirstResume = true;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (Activity) context;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = createPresenter();
        if (presenter != null) {
            presenter.attachView((V) this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutID(), container, false);
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    /**
     * The first resume counts as shown only when the page is not hidden; a page added hidden is
     * shown later through onHiddenChanged.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (isFirstResume) {
            isFirstResume = false;
            if (!isHidden()) {
                lazyLoadShow();
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Before the first resume the page has no loaded view yet; onResume covers that show.
        if (!hidden && isResumed()) {
            lazyLoadShow();
        }
    }

    protected abstract int getLayoutID();

    /**
     * May return null for a page without a presenter.
     */
    protected abstract P createPresenter();

    protected abstract void initView();

    /**
     * Runs each time the page becomes visible to the user.
     */
    protected abstract void lazyLoadShow();

    public void showToast(String msg) {
        Toast.makeText(mActivity, msg, Toast.LENGTH_SHORT).show();
    }

    public void gotoActivity(Class<?> cls) {
        startActivity(new Intent(mActivity, cls));
    }

    public void gotoActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(mActivity, cls);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * needLogin marks a screen for logged-in users only; the hosting screen applies the guard.
     */
    public void gotoActivity(Class<?> cls, boolean needLogin) {
        ((BaseActivity) mActivity).gotoActivity(cls, needLogin);
    }

    public void gotoActivityForResult(Class<?> cls, int requestCode) {
        startActivityForResult(new Intent(mActivity, cls), requestCode);
    }

    /**
     * A stored user means logged in.
     */
    public boolean isLogin() {
        return UserInfoManager.getInstance().getUserInfo() != null;
    }

    /**
     * Id of the stored user; only called while logged in.
     */
    public long getUserId() {
        return UserInfoManager.getInstance().getUserInfo().getId();
    }

    public void showLoginDialog() {
        ((BaseActivity) mActivity).showLoginDialog();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
    }
}
