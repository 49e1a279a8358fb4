/*
 * Binds the six views that MainFragment needs: bind creates a FragmentUnbinder, whose constructor
 * looks up each view by id in source and assigns it straight to the fragment's package-visible
 * fields. unbind only drops the unbinder's own reference to the fragment.
 */
package com.alterel.fragment;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.amorIn.online.R;
import com.lorentzos.flingswipe.SwipeFlingAdapterView;

public class MainFragment$$ViewBinder<T extends MainFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The lookups run inside the unbinder's constructor, so all six fields are set by the time
        // bind returns.
        return new FragmentUnbinder<>(target, finder, source);
    }

    protected static class FragmentUnbinder<T extends MainFragment> implements Unbinder {
        protected T target;

        protected FragmentUnbinder(T target, Finder finder, Object source) {
            this.target = target;
            // findRequiredViewAsType fails when an id is absent or has the wrong type, and the
            // quoted field name is what its error message reports.
            target.mLlLoading = finder.findRequiredViewAsType(source, R.id.fragment_main_loading, "field 'mLlLoading'", LinearLayout.class);
            target.mIvUserAvatar = finder.findRequiredViewAsType(source, R.id.fragment_main_user_avatar, "field 'mIvUserAvatar'", ImageView.class);
            target.mSwipeFlingAdapterView = finder.findRequiredViewAsType(source, R.id.fragment_main_swipeview, "field 'mSwipeFlingAdapterView'", SwipeFlingAdapterView.class);
            target.mFlBottom = finder.findRequiredViewAsType(source, R.id.fragment_main_bottom, "field 'mFlBottom'", FrameLayout.class);
            target.mIvDislike = finder.findRequiredViewAsType(source, R.id.fragment_main_dislike, "field 'mIvDislike'", ImageView.class);
            target.mIvLike = finder.findRequiredViewAsType(source, R.id.fragment_main_like, "field 'mIvLike'", ImageView.class);
        }

        @Override
        public void unbind() {
            // Only the unbinder's reference is cleared; the fragment's view fields keep whatever
            // they were assigned.
            target = null;
        }
    }
}
