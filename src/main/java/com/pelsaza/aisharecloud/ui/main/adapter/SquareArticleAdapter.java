/*
 * Binds square posts of two view types: 1 for posts with an image grid and 2 for posts with a
 * video. Every row shows the author's avatar, name, level label and badge, plus the time and
 * title. Grid rows fill a NineGridView, and video rows configure an EmptyControlVideo through one
 * GSYVideoOptionBuilder shared by all binds. Taps are not handled here; each one goes to the
 * listener as a Bundle whose "type" names what was tapped.
 */
package com.pelsaza.aisharecloud.ui.main.adapter;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.zenberen.base.BaseActivity;
import com.zenberen.base.OnFragmentInteractionListener;
import mlnx.com.zenberen.Utils.ToastUtils;
import com.pelsaza.aisharecloud.R;
import com.pelsaza.aisharecloud.data.entity.ImageInfo;
import com.pelsaza.aisharecloud.data.entity.SquareArticle;
import com.pelsaza.aisharecloud.ui.main.view.EmptyControlVideo;
import com.pelsaza.aisharecloud.ui.main.view.NineGridView;
import com.pelsaza.aisharecloud.util.ImageLoader;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.util.ArrayList;
import java.util.List;

import mlnx.com.zenberen.adapter.recycler.holder.ViewHolder;
import mlnx.com.zenberen.adapter.recycler.MultiItemAdapter;
import mlnx.com.zenberen.adapter.recycler.MultiItemSupport;

public class SquareArticleAdapter extends MultiItemAdapter<SquareArticle> {
    /**
     * One builder serves the whole adapter. Each video bind rewrites every option it uses and then
     * builds into that row's player, so the settings applied are those written in that bind.
     */
    GSYVideoOptionBuilder optionBuilder;
    /**
     * Play tag given to every video player this adapter configures. SquareVideoAdapter uses the
     * same value.
     */
    public static final String PLAY_TAG = "SquareHome";
    private OnFragmentInteractionListener listener;
    private BaseActivity host;

    /**
     * Every tap handler calls the listener without a null check, so a listener must be supplied
     * before any row can be tapped.
     */
    public SquareArticleAdapter(BaseActivity host, List<SquareArticle> data, MultiItemSupport<SquareArticle> support, OnFragmentInteractionListener listener) {
        super(host, data, support);
        this.host = host;
            this.listener = listener;
        optionBuilder = new GSYVideoOptionBuilder();
    }



    private void startFullscreen(StandardGSYVideoPlayer player) {
        player.startWindowFullscreen(context, true, true);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        // Only video rows have the jump control, so that listener is attached just for type 2.
        // Every row gets the avatar listener below.
        if (getItemViewType(position) == 2) {
            holder.setOnClickListener(R.id.item_sq_article_jump, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "jumpVideo");
                    bundle.putString("wid", data.get(position).getId());
                    listener.onFragmentInteraction(bundle);

                }
            });
        }

        holder.setOnClickListener(R.id.item_sq_article_rel_pic, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("type", "jumpUserDetail");
                bundle.putString("uid", data.get(position).getUid());
                listener.onFragmentInteraction(bundle);

            }
        });
    }



    @Override
    public void convert(ViewHolder holder, SquareArticle item, int position) {
        ImageLoader.loadImage(item.getHead_img(), (ImageView) holder.getView(R.id.item_sq_article_iv_pic));
        holder.setText(R.id.item_sq_article_tv_name, item.getNick_name());
        holder.setText(R.id.item_sq_article_tv_vip, item.getLevel_name());
        holder.setText(R.id.item_sq_article_tv_time, item.getTime());
        holder.setText(R.id.item_sq_article_tv_content, item.getTitle());
        // Levels "0" to "3" each set a label colour and a badge. Level "0" passes resource 0,
        // which clears the badge. Calling equals on the literal means a null level matches no
        // branch instead of throwing.
        if("0".equals(item.getLevel())) {
            holder.setTextColor(R.id.item_sq_article_tv_vip, ContextCompat.getColor(context, R.color.color33));
            holder.setImageResource(R.id.item_sq_article_iv_le, 0);
        }else if("1".equals(item.getLevel())) {
            holder.setTextColor(R.id.item_sq_article_tv_vip, ContextCompat.getColor(context, R.color.colorVipGreen));
            holder.setImageResource(R.id.item_sq_article_iv_le, R.mipmap.ico_lv);
        }else if("2".equals(item.getLevel())) {
            holder.setTextColor(R.id.item_sq_article_tv_vip, ContextCompat.getColor(context, R.color.colorShitYellow));
            holder.setImageResource(R.id.item_sq_article_iv_le, R.mipmap.ico_huang);
        }else if("3".equals(item.getLevel())) {
            holder.setTextColor(R.id.item_sq_article_tv_vip, ContextCompat.getColor(context, R.color.colorVipZi));
            holder.setImageResource(R.id.item_sq_article_iv_le, R.mipmap.ico_zi);
        }

        // The view type comes from the MultiItemSupport given to the constructor, and must match
        // the layout that holds these views.
        if (getItemViewType(position) == 1) {
            NineGridView nineGridView = (NineGridView) holder.getView(R.id.item_sq_article_ng_pic);
            // With no images the grid is emptied, so a recycled row shows none of its old pictures.
            if (item.getImgs() != null && item.getImgs().size() > 0) {
                // Each picture becomes one ImageInfo whose thumbnail and full-size addresses are
                // the same string, tagged with the post id and the post's more_imgs value.
                ArrayList<ImageInfo> imgList = new ArrayList<>();
                for (String img : item.getImgs()) {
                    ImageInfo imgBean = new ImageInfo();
                    imgBean.setThumbnailUrl(img);
                    imgBean.setBigImageUrl(img);
                    imgBean.setWordId(item.getId());
                    imgBean.setMore_imgs(item.getMore_imgs());
                    imgList.add(imgBean);
                }
                nineGridView.setAdapter(new NineGridViewClickAdapter(context, imgList));
            } else {
                nineGridView.setAdapter(new NineGridViewClickAdapter(context, new ArrayList<ImageInfo>()));
            }
        } else if (getItemViewType(position) == 2) {
            holder.setText(R.id.item_sq_article_tv_comments, item.getComments());
            holder.setText(R.id.item_sq_article_tv_look, item.getLooks());
            // Concatenating with "" turns the duration into a string, whatever its type.
            holder.setText(R.id.item_sq_article_tv_duration, "" + item.getVideo_daration());
            // A new ImageView is made on each bind to serve as the player's cover. It shows
            // ic_default_pic until loadCoverImage supplies the post's cover image.
            ImageView imageView = new ImageView(this.context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setImageResource(R.mipmap.ic_default_pic);
            if (imageView.getParent() != null) {
                ViewGroup viewGroup = (ViewGroup) imageView.getParent();
                viewGroup.removeView(imageView);
            }
            ImageLoader.loadCoverImage(item.getCover_img(), imageView);

            EmptyControlVideo videoPlayer = (EmptyControlVideo) holder.getView(R.id.item_sq_article_sgv);

            // The thumbnail layout is made visible on every bind, so the cover can show before
            // playback starts.
            videoPlayer.getThumbImageViewLayout().setVisibility(View.VISIBLE);
            // setPlayPosition with PLAY_TAG ties this player to the row's position. build then
            // applies every option set here to the row's player.
            optionBuilder.setIsTouchWiget(false)
                    .setThumbImageView(imageView)
                    .setUrl(item.getVideo())
                    .setSetUpLazy(true)
                    .setVideoTitle("aaa")
                    .setCacheWithPlay(true)
                    .setRotateViewAuto(true)
                    .setLockLand(true)
                    .setPlayTag(PLAY_TAG)
                    .setShowFullAnimation(true)
                    .setNeedLockFull(true)
                    .setPlayPosition(position)
                    .setVideoAllCallBack(new GSYSampleCallBack() {
                        @Override
                        public void onPrepared(String url, Object... objects) {
                            super.onPrepared(url, objects);
                            videoPlayer.isIfCurrentIsFullscreen();
                        }
                    })
                    .build(videoPlayer);
            videoPlayer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ToastUtils.showToast("aa");
                }
            });

        }
    }
}
