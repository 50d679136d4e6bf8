package cn.welnovan.cb01.view.customview;

import android.app.Fragment;
import android.os.Bundle;
import android.view.View;

/**
 * Fragment for the pages of a ViewPager. The pager adapter tells each page through
 * setUserVisibleHint whether it is the page on screen; lazyLoad() runs when a page becomes
 * visible and inVisible() when it stops being visible. Both run only once the page's view exists,
 * and a page that is already visible when its view is created loads right then.
 */
public abstract class LazyFragment extends Fragment {

    /**
     * True while this page is the one shown by the pager.
     */
    protected boolean isVisible;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            isVisible = true;
            onVisible();
        } else {
            isVisible = false;
            onInvisible();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (isVisible) {
            lazyLoad();
        }
    }

    private void onVisible() {
        if (getView() != null) {
            lazyLoad();
        }
    }

    private void onInvisible() {
        if (getView() != null) {
            inVisible();
        }
    }

    /**
     * Called when the page becomes visible.
     */
    protected abstract void lazyLoad();

    /**
     * Called when the page stops being visible.
     */
    protected abstract void inVisible();
}
