/*
 * Gives fragments their host BaseActivity, the WelreToApplication and, after init(true), the
 * shared WelreToApi; init casts getActivity(), so it needs an attached fragment.
 */
package ua.com.welreto.nodenyagent;

import android.app.Fragment;

import ua.com.welreto.api.WelreToApi;

public class BaseFragment extends Fragment {
    protected BaseActivity mParentActivity;
    protected WelreToApplication mApplication;
    protected WelreToApi noApi;

    public void init(boolean needApi) {
        mParentActivity = (BaseActivity) getActivity();
        mApplication = (WelreToApplication) mParentActivity.getApplicationContext();
        if (needApi) {
            noApi = mApplication.getApi();
        }
    }
}
