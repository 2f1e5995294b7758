/*
 * Binds SettingFragment's layout views to its fields, wires click handling, and undoes both in
 * unbind. The constructor looks up each view by id in the given root and casts it to the field's
 * type. Six of the views also get a debouncing click listener that forwards to
 * target.onViewClicked. Those six views are kept in private fields so that unbind can detach their
 * listeners after it nulls the fragment's fields. unbind can run only once after construction, and
 * a second call throws.
 */
package com.pelsaza.aisharecloud.ui.main.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelsaza.aisharecloud.R;

public class SettingFragment_ViewBinding implements Unbinder {
	/**
	 * Set in the constructor and nulled by unbind, so null here means the bindings are already
	 * cleared.
	 */
	private SettingFragment target;

	/**
	 * These six fields exist only so that unbind can remove the click listeners from the same
	 * views.
	 */
	private View viewSettingIvBack;
	private View viewSettingIvPic;
	private View viewSettingRelNickName;
	private View viewSettingRelVideo;
	private View viewSettingTvLogout;
	private View viewSettingRelPhone;

	@UiThread
	public SettingFragment_ViewBinding(final SettingFragment target, View source) {
		this.target = target;

		View view;
		// findRequiredView throws, naming this description, if the id is missing from source. A
		// layout without this view therefore fails at bind time rather than on first use.
		view = Utils.findRequiredView(source, R.id.setting_iv_back, "field 'settingIvBack' and method 'onViewClicked'");
		target.settingIvBack = Utils.castView(view, R.id.setting_iv_back, "field 'settingIvBack'", ImageView.class);
		viewSettingIvBack = view;
		// Every listener passes the tapped view to the same target.onViewClicked. The debouncing
		// base class drops taps that arrive in quick succession, so a double tap fires once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		// Views with no click handler use findRequiredViewAsType, which does the lookup and the
		// cast in one call.
		target.commonBackTvTitle = Utils.findRequiredViewAsType(source, R.id.common_back_tv_title, "field 'commonBackTvTitle'", TextView.class);
		view = Utils.findRequiredView(source, R.id.setting_iv_pic, "field 'settingIvPic' and method 'onViewClicked'");
		target.settingIvPic = Utils.castView(view, R.id.setting_iv_pic, "field 'settingIvPic'", ImageView.class);
		viewSettingIvPic = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		target.settingTvNickName = Utils.findRequiredViewAsType(source, R.id.setting_tv_nick_name, "field 'settingTvNickName'", TextView.class);
		view = Utils.findRequiredView(source, R.id.setting_rel_nick_name, "field 'settingRelNickName' and method 'onViewClicked'");
		target.settingRelNickName = Utils.castView(view, R.id.setting_rel_nick_name, "field 'settingRelNickName'", RelativeLayout.class);
		viewSettingRelNickName = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.setting_tv_logout, "field 'settingTvLogout' and method 'onViewClicked'");
		target.settingTvLogout = Utils.castView(view, R.id.setting_tv_logout, "field 'settingTvLogout'", TextView.class);
		viewSettingTvLogout = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		target.settingTvVideo = Utils.findRequiredViewAsType(source, R.id.setting_tv_video, "field 'settingTvVideo'", TextView.class);
		view = Utils.findRequiredView(source, R.id.setting_rel_video, "field 'settingRelVideo' and method 'onViewClicked'");
		target.settingRelVideo = Utils.castView(view, R.id.setting_rel_video, "field 'settingRelVideo'", RelativeLayout.class);
		viewSettingRelVideo = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		target.settingTvPhone = Utils.findRequiredViewAsType(source, R.id.setting_tv_phone, "field 'settingTvPhone'", TextView.class);
		view = Utils.findRequiredView(source, R.id.setting_rel_phone, "field 'settingRelPhone' and method 'onViewClicked'");
		target.settingRelPhone = Utils.castView(view, R.id.setting_rel_phone, "field 'settingRelPhone'", RelativeLayout.class);
		viewSettingRelPhone = view;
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
		SettingFragment target = this.target;
		// Clearing this.target just below makes this check reject every later unbind call.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.settingIvBack = null;
		target.commonBackTvTitle = null;
		target.settingIvPic = null;
		target.settingTvNickName = null;
		target.settingRelNickName = null;
		target.settingTvLogout = null;
		target.settingTvVideo = null;
		target.settingRelVideo = null;
		target.settingTvPhone = null;
		target.settingRelPhone = null;

		// The anonymous listeners capture target, so leaving them attached would keep the fragment
		// reachable from its views. Removing them completes the release.
		viewSettingIvBack.setOnClickListener(null);
		viewSettingIvBack = null;
		viewSettingIvPic.setOnClickListener(null);
		viewSettingIvPic = null;
		viewSettingRelNickName.setOnClickListener(null);
		viewSettingRelNickName = null;
		viewSettingTvLogout.setOnClickListener(null);
		viewSettingTvLogout = null;
		viewSettingRelVideo.setOnClickListener(null);
		viewSettingRelVideo = null;
		viewSettingRelPhone.setOnClickListener(null);
		viewSettingRelPhone = null;
	}
}
