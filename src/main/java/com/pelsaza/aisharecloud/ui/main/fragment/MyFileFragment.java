/*
 * Shows the user's files on two pages, uploads at position 0 and downloads at position 1, in a
 * ViewPager kept in step with a CommonTabLayout. Each page has its own edit/cancel button, and
 * only the button for the current page is visible. The two child fragments receive this fragment
 * as their listener and report back through onFragmentInteraction with a "type" key. Those reports
 * set whether each list has files, can force edit mode off, or switch to the download page and
 * start a download. Edit taps only act when the matching page is current and that list has files.
 */
package com.pelsaza.aisharecloud.ui.main.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.pelsaza.aisharecloud.R;
import com.pelsaza.aisharecloud.data.entity.UserUploadData;
import com.pelsaza.aisharecloud.ui.main.adapter.MainTabEntity;
import com.pelsaza.aisharecloud.ui.main.adapter.TabPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import mlnx.com.zenberen.Utils.ToastUtils;
import com.zenberen.base.BaseFragment;
import com.zenberen.base.OnFragmentInteractionListener;

public class MyFileFragment extends BaseFragment implements OnFragmentInteractionListener {
    /**
     * Index order fixes the page positions: 0 is the upload list and 1 is the download list, which
     * the 0/1 checks below depend on.
     */
    private String[] tabTitles = {"上传列表", "下载列表"};
    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
    private List<Fragment> pageFragments = new ArrayList<>();
    private FileUploadFragment uploadFragment;
    private FileDownloadFragment downloadFragment;
    /**
     * Editing flags hold each page's edit mode. The has-files flags start false and are set only
     * by child reports, so until a child reports files, an edit tap just shows a toast.
     */
    private boolean uploadEditing, downloadEditing, uploadHasFiles, downloadHasFiles;

    public static MyFileFragment newInstance() {
        Bundle args = new Bundle();
        MyFileFragment fragment = new MyFileFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @BindView(R.id.my_file_iv_back)
    ImageView myFileIvBack;
    @BindView(R.id.my_file_tv_title)
    TextView myFileTvTitle;
    @BindView(R.id.my_file_tv_edit)
    TextView myFileTvEdit;
    @BindView(R.id.my_file_ctl)
    CommonTabLayout myFileCtl;
    @BindView(R.id.my_file_vp)
    ViewPager myFileVp;
    /**
     * Edit button for the download page; onPageSelected shows either this one or myFileTvEdit,
     * never both.
     */
    @BindView(R.id.my_file_tv_edit_w)
    TextView myFileTvEditW;

    @Override
    public int getLayout() {
        return R.layout.fragment_my_file;
    }

    @Override
    public void initParam() {
        myFileTvTitle.setText("我的文件");
        setUpTabsAndPager();
    }

    /**
     * 设置选项卡
     */
    private void setUpTabsAndPager() {
        // Both lists are cleared before refilling, so running setup again does not duplicate tabs
        // or pages.
        tabEntities.clear();
        for (int i = 0; i < tabTitles.length; i++) {
            tabEntities.add(new MainTabEntity(tabTitles[i], 0, 0));
        }
        pageFragments.clear();
        // Passing this as the listener is how the child pages' bundles reach
        // onFragmentInteraction.
        uploadFragment = FileUploadFragment.newInstance(this);
        downloadFragment = FileDownloadFragment.newInstance(this);
        pageFragments.add(uploadFragment);
        pageFragments.add(downloadFragment);

        myFileCtl.setTabData(tabEntities);
        // Uses the child fragment manager, so the two pages are nested inside this fragment.
        myFileVp.setAdapter(new TabPagerAdapter(getChildFragmentManager(), pageFragments, tabTitles));

        // A tab tap moves the pager, and a page change moves the tab back in onPageSelected, so
        // the two stay in step whichever one the user touches.
        myFileCtl.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                myFileVp.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        myFileVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                myFileCtl.setCurrentTab(position);
                // Swaps which edit button is visible; any position other than 0 or 1 leaves both
                // unchanged.
                if (position == 0) {
                    myFileTvEdit.setVisibility(View.VISIBLE);
                    myFileTvEditW.setVisibility(View.GONE);
                } else if (position == 1) {
                    myFileTvEdit.setVisibility(View.GONE);
                    myFileTvEditW.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * 更新编辑状态
     *
     * @param editing true，编辑 false 取消
     */
    void updateEditButton(boolean editing, TextView mEditView) {
        // Changes only the label and colour: cancel in pink while editing, edit in black
        // otherwise. The caller keeps the flags itself, and the colours come from the activity
        // field.
        if (editing) {
            mEditView.setText(getString(R.string.cancel));
            mEditView.setTextColor(ContextCompat.getColor(activity, R.color.colorJerPink));
        } else {
            mEditView.setText(getString(R.string.edit));
            mEditView.setTextColor(ContextCompat.getColor(activity, R.color.black));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding after super has inflated the view wires the @BindView fields and the @OnClick
        // handler to that view.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onFragmentInteraction(Bundle bundle) {
        // The "type" key picks the action, and the meaning of "value" depends on it: a boolean
        // has-files flag, or the record to download.
        String type = bundle.getString("type");
        switch (type) {
            case "upNull":
                uploadHasFiles = bundle.getBoolean("value");
                // An empty report forces edit mode off (the assigned value is false) and resets
                // the button to edit, while a true report leaves edit mode as it is. For example,
                // if the last file is removed while editing, the report of false turns editing
                // off.
                if (!uploadHasFiles) {
                    uploadEditing = uploadHasFiles;
                    updateEditButton(uploadEditing, myFileTvEdit);
                }
                break;
            case "downNull":
                downloadHasFiles = bundle.getBoolean("value");
                if (!downloadHasFiles) {
                    downloadEditing = downloadHasFiles;
                    updateEditButton(downloadEditing, myFileTvEditW);
                }
                break;
            case "download":
                // Switches to the download page first so the new download is shown, then hands the
                // record, cast to UserUploadData, to the download fragment.
                myFileVp.setCurrentItem(1);
                downloadFragment.downLoadFile((UserUploadData) bundle.getSerializable("value"));
                break;
        }
    }

    @OnClick({R.id.my_file_iv_back, R.id.my_file_tv_edit, R.id.my_file_tv_edit_w})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.my_file_iv_back:
                activity.onBackPressed();
                break;
            case R.id.my_file_tv_edit:
                // A tap counts only when the pager is on the upload page and that list has files.
                if (myFileVp.getCurrentItem() == 0) {
                    if (uploadHasFiles) {
                        // The child receives the new mode before the flag flips. For example, with
                        // uploadEditing false, selUpload(true) runs, the flag becomes true and the
                        // button reads cancel.
                        uploadFragment.selUpload(!uploadEditing);
                        uploadEditing = !uploadEditing;
                        updateEditButton(uploadEditing, myFileTvEdit);
                    } else {
                        ToastUtils.showToast("暂无上传文件哦");
                    }
                }
                break;
            case R.id.my_file_tv_edit_w:
                if (myFileVp.getCurrentItem() == 1) {
                    if (downloadHasFiles) {
                        // Same toggle for the download page: the new mode goes to the child first,
                        // then the flag and button follow.
                        downloadFragment.selDownload(!downloadEditing);
                        downloadEditing = !downloadEditing;
                        updateEditButton(downloadEditing, myFileTvEditW);
                    } else {
                        ToastUtils.showToast("暂无下载文件哦");
                    }
                }
                break;
        }
    }
}
