/*
 * Copies the fragment's seven @Bind views out of source by id, then clears them on unbind. bind
 * uses findRequiredView, so it fails when the layout lacks any of these ids, and castView converts
 * each found view to its field's type. unbind sets the same seven fields back to null, so the
 * fragment keeps no references to those views after it runs.
 */
package com.lornebex.reddit.dash.subscription.manage;

import butterknife.ButterKnife;

import com.lornebex.reddit.dash.R;

public class ManageSubscriptionsFragment$$ViewBinder<T extends ManageSubscriptionsFragment>
		implements ButterKnife.ViewBinder<T> {

	@Override
	public void bind(ButterKnife.Finder finder, T target, Object source) {
		target.toolbar = finder.castView(
				finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"),
				R.id.toolbar, "field 'toolbar'");
		target.progressBar = finder.castView(
				finder
						.findRequiredView(source, R.id.progressBar, "field 'progressBar'"),
				R.id.progressBar, "field 'progressBar'");
		target.fam = finder.castView(
				finder.findRequiredView(source, R.id.fam, "field 'fam'"),
				R.id.fam, "field 'fam'");
		target.addSubreddit = finder.castView(
				finder
						.findRequiredView(source, R.id.addSubreddit, "field 'addSubreddit'"),
				R.id.addSubreddit, "field 'addSubreddit'");
		target.addMultireddit = finder.castView(
				finder
						.findRequiredView(source, R.id.addMultireddit, "field 'addMultireddit'"),
				R.id.addMultireddit, "field 'addMultireddit'");
		target.addDomain = finder.castView(
				finder.findRequiredView(source, R.id.addDomain, "field 'addDomain'"),
				R.id.addDomain, "field 'addDomain'");
		target.recyclerView = finder.castView(
				finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'"),
				R.id.recyclerView, "field 'recyclerView'");
	}

	/**
	 * From here until bind runs again every bound field is null, so fragment code that reads one
	 * in that gap throws NullPointerException.
	 */
	@Override
	public void unbind(T target) {
		target.toolbar = null;
		target.progressBar = null;
		target.fam = null;
		target.addSubreddit = null;
		target.addMultireddit = null;
		target.addDomain = null;
		target.recyclerView = null;
	}
}
