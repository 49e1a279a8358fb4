/*
 * Attaches the match list view to a MatchFragment through ButterKnife: bind creates an unbinder
 * whose constructor looks up the required view in the source and assigns it to the fragment's
 * field.
 */
package com.alterel.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.alterel.widget.RefreshRecyclerView;
import com.amorIn.online.R;

public class MatchFragment$$ViewBinder<T extends MatchFragment> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new MatchFragmentUnbinder<>(target, finder, source);
    }

    protected static class MatchFragmentUnbinder<T extends MatchFragment> implements Unbinder {

        protected T target;

        protected MatchFragmentUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            // The lookup fails with an error naming mRefreshRecyclerView if the id is missing from
            // the source or the view is not a RefreshRecyclerView.
            target.mRefreshRecyclerView = finder.findRequiredViewAsType(source, R.id.fragment_match_RefreshRecyclerView, "field 'mRefreshRecyclerView'", RefreshRecyclerView.class);
        }

        @Override
        public void unbind() {
            // Drops only the unbinder's reference to the fragment; the view field set in the
            // constructor stays assigned.
            target = null;
        }
    }
}
