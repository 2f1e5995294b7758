/*
 * Binds SquareFragment's four layout views to its fields and routes clicks on the search bar and
 * the marquee to target.onViewClicked through debouncing listeners. The two clickable views are
 * also kept privately so that unbind can remove their listeners after nulling the fragment's
 * fields. unbind throws if it is called a second time.
 */
package com.pelsaza.aisharecloud.ui.main.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelsaza.aisharecloud.R;
import com.pelsaza.aisharecloud.ui.main.view.UPMarqueeView;

public class SquareFragment_ViewBinding implements Unbinder {
	private SquareFragment target;

	private View viewSquareLlSearch;
	private View viewSquareUmrSearch;

	@UiThread
	public SquareFragment_ViewBinding(final SquareFragment target, View source) {
		this.target = target;

		View view;
		// If any of these ids is missing from source, lookup throws at once with the given
		// description.
		target.homeSquareRv = Utils.findRequiredViewAsType(source, R.id.home_square_rv, "field 'homeSquareRv'", RecyclerView.class);
		view = Utils.findRequiredView(source, R.id.square_ll_search, "field 'squareLlSearch' and method 'onViewClicked'");
		target.squareLlSearch = Utils.castView(view, R.id.square_ll_search, "field 'squareLlSearch'", LinearLayout.class);
		viewSquareLlSearch = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		target.squareIndexSrl = Utils.findRequiredViewAsType(source, R.id.square_index_srl, "field 'squareIndexSrl'", com.scwang.smartrefresh.layout.SmartRefreshLayout.class);
		view = Utils.findRequiredView(source, R.id.square_umr_search, "field 'squareUmrSearch' and method 'onViewClicked'");
		target.squareUmrSearch = Utils.castView(view, R.id.square_umr_search, "field 'squareUmrSearch'", UPMarqueeView.class);
		viewSquareUmrSearch = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		SquareFragment target = this.target;
		// target is nulled right after this check, so any repeat call stops here before touching
		// the cleared fields.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.homeSquareRv = null;
		target.squareLlSearch = null;
		target.squareIndexSrl = null;
		target.squareUmrSearch = null;

		// The listeners capture target, so they are removed to stop the views from keeping the
		// fragment reachable.
		viewSquareLlSearch.setOnClickListener(null);
		viewSquareLlSearch = null;
		viewSquareUmrSearch.setOnClickListener(null);
		viewSquareUmrSearch = null;
	}
}
