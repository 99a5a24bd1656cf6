package com.valvavex.shoppingguide.ui.fragment.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * Base of the app's fragments. onCreateView inflates through inflateLayout and binds the @Bind
 * fields; initView runs once the activity exists; pager visibility arrives as onVisible /
 * onInvisible, and onVisible triggers the lazy loadData.
 */
public abstract class BaseFragment extends Fragment {
    /**
     * Static because static methods of the subclasses read it; it holds the host of the fragment
     * that was attached or resumed last.
     */
    protected static Activity activity;
    protected Context context;
    protected View rootView;
    /**
     * Set by setUserVisibleHint; a fragment that is not in a pager takes the default hint (true).
     */
    protected boolean isVisibleToUser;
    /**
     * Set by the subclass in initView, cleared when the view is destroyed.
     */
    protected boolean isPrepared;
    /**
     * Set when onVisible runs, cleared after onInvisible has returned, so onInvisible can end
     * only a page that was started.
     */
    protected boolean statEnabled;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        activity = getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreate();
        createPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        inflateLayout(inflater, container, savedInstanceState);
        // IndexDdqFragment and IndexEditorSayFragment do not bind themselves; the other
        // subclasses bind again after super, which is harmless.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isVisibleToUser = getUserVisibleHint();
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
        activity = getActivity();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isPrepared = false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        if (isVisibleToUser) {
            onVisible();
        } else {
            onInvisible();
            statEnabled = false;
        }
    }

    /**
     * Inflates the layout into rootView.
     */
    protected abstract void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    /**
     * Sets up the bound views; runs after onCreateView.
     */
    protected abstract void initView();

    /**
     * Creates the presenter; runs in onCreate, before initView.
     */
    public void createPresenter() {
    }

    /**
     * Loads when both isVisibleToUser and isPrepared hold.
     */
    protected void loadData() {
    }

    protected void onVisible() {
        statEnabled = true;
        loadData();
    }

    protected void onInvisible() {
    }

    protected void onCreate() {
    }

    protected void onReshow() {
    }

    public void refresh() {
    }
}
