/*
 * A LinearLayout whose four constructors only pass their arguments to the superclass. After its
 * XML children are inflated, onFinishInflate looks up the cover, icon, description, action and
 * title views by id and keeps them in fields.
 */
package com.prilezo.s10launcher.s10plus.s10lite.ad;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prilezo.s10launcher.s10plus.R;

/**
 * 游戏文件夹 推荐广告界面
 */

public class GameFolderAdRecommendView extends LinearLayout {


    //缩略图容器
    private ImageView coverView;

    //应用图标
    private ImageView iconView;

    ///描述文字
    private TextView describeView;

    //行动按钮
    private TextView callView;

    //标题
    private TextView titleView;

    public GameFolderAdRecommendView(Context context) {
        super(context);
    }

    public GameFolderAdRecommendView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GameFolderAdRecommendView(Context context, AttributeSet attrs, int defStyleAttr) {

        super(context, attrs, defStyleAttr);
    }

    public GameFolderAdRecommendView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // LinearLayout's four-argument constructor exists only from API level 21.
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The fields stay null until inflation finishes, and findViewById returns null for any id
        // missing from the inflated layout.
        this.coverView = findViewById(R.id.game_folder_ad_cover);
        this.iconView = findViewById(R.id.game_folder_ad_icon);
        this.describeView = findViewById(R.id.game_folder_ad_describe);
        this.callView = findViewById(R.id.game_folder_ad_call);
        this.titleView = findViewById(R.id.game_folder_ad_title);

    }
}
