/*
 * Binds square posts like SquareArticleAdapter but with a lighter row: every post shows only its
 * time and title. Grid rows (type 1) fill a NineGridView, and video rows (type 2) show the view
 * count, the duration and a configured EmptyControlVideo. The only tap passed to the listener is
 * the jump control on video rows, sent as "jumpVideo" with the post id under "wid". Video setup
 * goes through one GSYVideoOptionBuilder shared by all binds.
 */
package com.pelsaza.aisharecloud.ui.main.adapter;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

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

public class SquareVideoAdapter extends MultiItemAdapter<SquareArticle> {
    /**
     * One builder serves the whole adapter. Each video bind rewrites every option it uses before
     * building into that row's player, so the player gets the settings written in that bind.
     */
    GSYVideoOptionBuilder optionBuilder;
    /**
     * Same play tag value as SquareArticleAdapter's.
     */
    public static final String PLAY_TAG = "SquareHome";
    private OnFragmentInteractionListener listener;
    private BaseActivity host;

    /**
     * The jump handler calls the listener without a null check, so a listener must be given before
     * any video row is tapped.
     */
    public SquareVideoAdapter(BaseActivity host, List<SquareArticle> data, MultiItemSupport<SquareArticle> support, OnFragmentInteractionListener listener) {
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
        // Only type 2 rows carry the jump control. Unlike SquareArticleAdapter, no avatar listener
        // is set here.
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

    }



    @Override
    public void convert(ViewHolder holder, SquareArticle item, int position) {

        holder.setText(R.id.item_sq_article_tv_time, item.getTime());
        holder.setText(R.id.item_sq_article_tv_content, item.getTitle());

        // The view type comes from the MultiItemSupport given to the constructor. Types other than
        // 1 and 2 get only the time and title set above.
        if (getItemViewType(position) == 1) {
            NineGridView nineGridView = (NineGridView) holder.getView(R.id.item_sq_article_ng_pic);
            // An empty or null image list empties the grid, so a recycled row shows none of its
            // old pictures.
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
