/*
 * Inflates activity_main, whose root element is itself the FragmentContainerView. rootView and
 * container therefore hold the same object, and fragments are placed straight into the root.
 */
package com.elralor.FYB.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.elralor.FYB.R;

/**
 * View binding of activity_main: the container of the main screen's fragments.
 */
public final class ActivityMainBinding implements ViewBinding {
    private final FragmentContainerView rootView;
    public final FragmentContainerView container;

    private ActivityMainBinding(FragmentContainerView rootView) {
        this.rootView = rootView;
        this.container = rootView;
    }

    @Override
    public FragmentContainerView getRoot() {
        return rootView;
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.activity_main, null, false);
        // The cast requires the layout's root element to be a FragmentContainerView.
        return new ActivityMainBinding((FragmentContainerView) root);
    }
}
