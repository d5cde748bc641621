/*
 * Stand-in for the old helper library's FragmentController (com.bm.corelibs): shows one of a set
 * of tagged fragments in a container, hiding the others.
 */
package com.bm.corelibs.utils;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

/**
 * Adds a fragment by class and tag the first time, shows it again later, and hides the other
 * tagged fragments.
 */
public class FragmentController {

    private final FragmentManager mManager;
    private final int mContainerId;
    private final String[] mTags;

    public FragmentController(FragmentManager manager, int containerId, String[] tags) {
        mManager = manager;
        mContainerId = containerId;
        mTags = tags;
    }

    public void add(Class<? extends Fragment> fragmentClass, String tag, Bundle args) {
        add(fragmentClass, tag, args, 0);
    }

    /**
     * @param animation 0 for the next animation, 1 for the back one (both plain here)
     */
    public void add(Class<? extends Fragment> fragmentClass, String tag, Bundle args, int animation) {
        FragmentTransaction transaction = mManager.beginTransaction();
        for (String other : mTags) {
            Fragment fragment = mManager.findFragmentByTag(other);
            if (fragment != null && !other.equals(tag)) transaction.hide(fragment);
        }
        Fragment fragment = mManager.findFragmentByTag(tag);
        if (fragment == null) {
            try {
                fragment = fragmentClass.newInstance();
            } catch (InstantiationException | IllegalAccessException e) {
                throw new IllegalArgumentException(e);
            }
            fragment.setArguments(args);
            transaction.add(mContainerId, fragment, tag);
        } else {
            transaction.show(fragment);
        }
        transaction.commitAllowingStateLoss();
    }
}
