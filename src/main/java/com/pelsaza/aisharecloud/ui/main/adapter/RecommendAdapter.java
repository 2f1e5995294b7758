/*
 * Section adapter for a recommendation list. Header entries use item_recommend_head and show a
 * name. Content entries use item_recommend_content and show one image, sized so two fit across the
 * screen. Both convert callbacks cast their item to RecommendDTO, so every entry in the data list
 * must be a RecommendDTO.
 */
package com.pelsaza.aisharecloud.ui.main.adapter;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelsaza.aisharecloud.R;
import com.pelsaza.aisharecloud.data.entity.RecommendDTO;
import com.pelsaza.aisharecloud.data.entity.RecommendItemDTO;

import java.util.List;

public class RecommendAdapter extends com.chad.library.adapter.base.BaseSectionQuickAdapter {

    public RecommendAdapter(List data) {
        super(R.layout.item_recommend_head, data);
        setNormalLayout(R.layout.item_recommend_content);
    }

    // binds a content item
    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        bindContent(holder, (RecommendDTO) item);
    }

    protected void bindHeader(BaseViewHolder holder, RecommendDTO recommendDTO) {
        if (recommendDTO != null) {
            holder.setText(R.id.tv_item_head, recommendDTO.getName());
        }
    }

    // binds a section header
    @Override
    protected void convertHeader(BaseViewHolder holder, com.chad.library.adapter.base.entity.SectionEntity item) {
        bindHeader(holder, (RecommendDTO) item);


    }

    protected void bindContent(BaseViewHolder holder, RecommendDTO recommendDTO) {
        RecommendItemDTO recommendItemDTO = recommendDTO.getRecommendItemDTO();
        // The screen width is read again on every bind from the window's default display.
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        ImageView imageView = holder.getView(R.id.item_img);
        int imgHeight = dp2px(getContext(), 100);
        // Worked example: on a 1080 px wide screen with density 3, the height is 100 dp, which is
        // 300 px. The width is (1080 − 135) / 2 = 472 px, since 45 dp is 135 px.
        int imgWidth = (screenWidth - dp2px(getContext(), 45)) / 2;
        // LinearLayout.LayoutParams only fit if the image's parent in item_recommend_content is a
        // LinearLayout.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(imgWidth, imgHeight);
        imageView.setLayoutParams(layoutParams);
        Glide.with(getContext()).load(recommendItemDTO.getImg()).into(imageView);
    }


    private static int dp2px(Context context, float dipValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel. For example, 45 dp at density
        // 2.75 is 123.75 and becomes 124.
        return (int) (dipValue * scale + 0.5f);
    }
}
