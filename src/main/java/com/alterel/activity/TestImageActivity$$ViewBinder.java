/*
 * Binds the grid and the upload button of TestImageActivity: bind hands the work to InnerUnbinder,
 * whose constructor looks both views up by id in the source through the Finder and stores them in
 * the target's fields.
 */
package com.alterel.activity;

import android.widget.Button;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.amorIn.online.R;

public
class TestImageActivity$$ViewBinder<T extends TestImageActivity> implements ViewBinder<T> {
	@Override
	public Unbinder bind(Finder finder, T target,
			Object source) {
		return new InnerUnbinder<T>(target, finder, source);
	}

	protected static class InnerUnbinder<T extends TestImageActivity> implements Unbinder {
		protected T target;

		protected InnerUnbinder(T target, Finder finder, Object source) {
			this.target = target;

			// Each lookup is required, so a source without either id fails here at bind time
			// instead of later as a null field.
			target.test_gv = finder.findRequiredViewAsType(source,
					R.id.test_gv, "field 'test_gv'", GridView.class);
			target.upLoad = finder.findRequiredViewAsType(source,
					R.id.upLoad, "field 'upLoad'", Button.class);
		}

		@Override
		public void unbind() {
			// Only drops this binder's reference to the activity; the view fields already assigned
			// on the target stay set.
			target = null;
		}
	}
}
