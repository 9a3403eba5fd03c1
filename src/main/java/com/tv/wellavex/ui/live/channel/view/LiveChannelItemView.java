/*
 * A focusable tile for one channel item: it shows the item's picture and title, and on confirm it
 * launches another app chosen by channel type and category data set from outside. The constructor
 * inflates the layout and sizes its children. onDataChanged fills them from the bound item and
 * sets the shadow title's alignment from the title's measured width. Focus enlarges the tile,
 * swaps the frame image and slides the shadow title in; losing focus reverses this. setCatData and
 * setChannelType must both be called before a confirm can launch anything.
 */
package com.tv.wellavex.ui.live.channel.view;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.k;
import com.bumptech.glide.l;
import com.duanyouyings.jzp.R;
import com.tv.wellavex.common.view.leanback.common.FocusAnimator;
import com.tv.wellavex.common.view.leanback.common.LeanbackRelativeLayout;
import com.tv.wellavex.common.view.leanback.common.LeanbackRelativeLayout.FOCUSTYPE;
import com.tv.wellavex.ui.live.channel.model.LiveCatData;
import com.tv.wellavex.ui.live.channel.model.LiveChannelItemData;
import com.tv.wellavex.ui.live.channel.model.LiveExtraData;
import com.tv.wellavex.utils.IntentLauncher;

/**
 * 频道列表的条目
 */
public final class LiveChannelItemView extends LeanbackRelativeLayout<LiveChannelItemData> {

    private ImageView picture;
    private TextView titleView;
    private RelativeLayout rootLayout;
    private RelativeLayout bottomFocusRoot;
    private ImageView focusImage;
    /**
     * Category of this tile; every launch branch in onConfirm needs it non-null and passes its id
     * and name to the launcher.
     */
    private LiveCatData catData;
    /**
     * Matched against fixed string codes in onConfirm; a null or unmatched value makes confirm do
     * nothing.
     */
    private String channelType; // 用于判断该频道类型
    /**
     * Second copy of the title that slides in on focus and whose alignment depends on the title's
     * width.
     */
    private TextView titleShadowView;

    public LiveChannelItemView(Context context) {
        super(context);
        inflateChild(R.layout.adapter_live_channel_item_view);
        this.titleShadowView = (TextView) findViewById(R.id.adapter_live_channel_item_view_eetv_view);
        this.bottomFocusRoot = (RelativeLayout) findViewById(R.id.adapter_live_channel_item_view_rl_bottom_focus_title_root);
        this.rootLayout = (RelativeLayout) findViewById(R.id.adapter_live_channel_item_view_rl_root);
        this.picture = (ImageView) findViewById(R.id.adapter_live_channel_item_view_iv_pic);
        this.focusImage = (ImageView) findViewById(R.id.adapter_live_channel_item_view_iv_focus);
        this.titleView = (TextView) findViewById(R.id.adapter_live_channel_item_view_tv_title);

        titleView.setGravity(Gravity.CENTER);
        titleView.setPadding(l.b(15), 0, l.b(15), 0);
        titleShadowView.setPadding(l.b(15), l.c(15), l.b(15), l.c(15));

        l.a(rootLayout, 456, 338);
        l.a(bottomFocusRoot, 420, -2, 18, 0, 18, 30);
        l.a(titleShadowView, 420, -2);
        l.b(picture, 420, 236, 18, 14);
        l.a(focusImage, -1, -1);
        l.a(titleView, 420, 62, 18, 0, 18, 30);
        l.a(titleView, 30.0F);
        l.a(titleShadowView, 30.0F);
        // The 1.1 factor matches the one used by scaleUp and scaleDown in the focus callbacks
        // below.
        super.applyFocusType(FOCUSTYPE.TYPE_SELF_GAINFOCUS, 1.1f, null, true);
    }

    @Override
    public final void onDataChanged() {
    	// Stays 0 for an empty title, which keeps the shadow title centered.
    	int textWidth = 0;
        if (data == null) return;

        k.b(data.getPic(), picture, R.drawable.normal_heng_argb);
        // Both text views get the same title so the focused and unfocused looks show the same
        // text.
        titleView.setText(data.getTitle());
        titleShadowView.setText(data.getTitle());
        // Resets the frame to the normal drawable so a rebind starts in the unfocused look.
        focusImage.setImageDrawable(k.e(R.drawable.hb_normal));
        
        String title = data.getTitle();
        if(TextUtils.isEmpty(title)){
        	
        }else{
        	if(titleShadowView == null){
        		
        	}else{
        		// The shadow view's own paint is given a text size before measuring, so the width
        		// reflects that size; that width alone decides left or center alignment below.
        		Paint p = titleShadowView.getPaint();
            	p.setTextSize(l.c(30));
            	textWidth = (int) p.measureText(title);
        	}
        }
        
        // 标题过长时左对齐，否则居中
        titleShadowView.setGravity(textWidth > l.b(390) ? Gravity.LEFT : Gravity.CENTER);
    }

    @Override
    protected final void onFocusEntered() {
        // Scale, frame swap and title slide run on every focus entry; onLoseFocus undoes the scale
        // and frame but does not slide the title back.
        FocusAnimator.scaleUp(this, 1.1F);
        focusImage.setImageDrawable(k.e(R.drawable.hb_focus));
        bottomFocusRoot.setVisibility(View.VISIBLE);
        // Slides the shadow title along Y from 62 to 0 over 300.
        FocusAnimator.slideInY(titleShadowView, 62, 0, 300);
    }

    @Override
    protected final void onLoseFocus() {
        // Shrinks back by the same factor, restores the normal frame and hides the bottom title
        // root.
        FocusAnimator.scaleDown(this, 1.1F);
        focusImage.setImageDrawable(k.e(R.drawable.hb_normal));
        bottomFocusRoot.setVisibility(View.INVISIBLE);
    }

    @Override
    public final void onConfirm(boolean isLongClick) {
        // Each branch checks the type code, then needs both catData and the item's extra data; if
        // either is null, confirm does nothing.
        if ("2286".equals(channelType)) {
            // Builds one parameter string from each extra field followed by its marker text, so a
            // nick "A" appears as "Amacro_nick"; a null field appears as the text "null".
            LiveExtraData dataObj = data.getArgs();
            if (dataObj != null && catData != null) {
                String params = new StringBuilder()
                        .append(dataObj.getVideocaptureurl()).append("macro_videocaptureurl") //图片url
                        .append(dataObj.getNick()).append("macro_nick")
                        .append(dataObj.getOutweburl()).append("macro_outweburl")
                        .append(dataObj.getGameid()).append("macro_gameid")
                        .append(dataObj.getLivetitle()).append("macro_livetitle")    //标题
                        .append(dataObj.getGamename()).append("macro_gamename")    //游戏名字
                        .append(dataObj.getAttendeecount()).append("macro_attendeecount").toString(); //游戏人数

                IntentLauncher.startAppByPackageName(getContext(),
                        catData.getPackname(), params, catData.getCatid(), catData.getCatname());
            }
        } else if ("2285".equals(channelType)) {
            LiveExtraData dataObj = data.getArgs();
            if (dataObj != null && catData != null) {
                // This type always launches one fixed package, whatever the category's package
                // name, with an id and open-type string built from the extra data.
                IntentLauncher.startAppByPackageName(getContext(), "tg.zhibodi.browser2",
                        "zbd://id=" + dataObj.getId() + ";;opentype=" + dataObj.getOpentype(), catData.getCatid(), catData.getCatname());
            }
        } else if ("2299".equals(channelType)
                || "2287".equals(channelType)) {

            // These two types pass the extra data's id as the launch parameter.
            if(catData!=null && data.getArgs()!=null){
            	IntentLauncher.startAppByPackageName(getContext(),
                    catData.getPackname(), data.getArgs().getId(), catData.getCatid(), catData.getCatname());
            }
        } else if ("2108".equals(channelType)
                || "2285".equals(channelType)
                || "2292".equals(channelType)) {
            // These types pass the room id as the launch parameter.
            if(catData!=null && data.getArgs()!=null){
            	IntentLauncher.startAppByPackageName(getContext(),
                    catData.getPackname(), data.getArgs().getRoom_id(), catData.getCatid(), catData.getCatname());
            }
        }
    }


    /**
     * Keys other than confirm are left unhandled by the tile.
     */
    @Override
    public final void onMenu() {
    }

    @Override
    public final void onDown() {
    }

    @Override
    public final void onUp() {
    }

    @Override
    public final void onLeft() {
    }

    @Override
    public final void onRight() {
    }

    @Override
    public final void onBack() {
    }


    /**
     * Needed by every launch branch in onConfirm; onDataChanged does not read it.
     */
    public final void setCatData(LiveCatData catData) {
        this.catData = catData;
    }


    /**
     * Only read by onConfirm, so it can be set before or after data is bound.
     */
    public final void setChannelType(String channelType) {
        this.channelType = channelType;
    }
}
