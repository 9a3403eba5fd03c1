/*
 * Dialog that shows a plot synopsis string in a scrolling text view between two divider lines,
 * under the title 剧情简介. onCreate lays out the views from dialog_story and puts focus on the text,
 * so key handling starts inside the scroll view. A click on the outer layout, Back, Enter or D-pad
 * center closes the dialog. loadBlurBackground starts BlurBackgroundTask2, which fills blurView
 * and its fade animation; both fields stay package-private so that task can reach them.
 */
package com.tv.wellavex.ui.video.detail.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.k;
import com.bumptech.glide.l;
import com.duanyouyings.jzp.R;

public final class StoryDialog extends Dialog implements View.OnClickListener, View.OnFocusChangeListener, View.OnKeyListener {
    /**剧情简介*/
    private String story;

    /**背景view*/
     View blurView;
    /**新界面弹出来的渐显动画*/
     Animation fadeAnimation;

    public StoryDialog(Context context, String story) {
        super(context, R.style.FullDialog);
        // The story is shown as given in onCreate, and a null story gives an empty text view.
        this.story = story;
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_story);

        /*背景*/
        findViewById(R.id.main_layout).setOnClickListener(this);
        // blurView is filled in only here, so BlurBackgroundTask2 can apply its result only after
        // onCreate has run; the outer main_layout just above closes the dialog on click.
        blurView = findViewById(R.id.dialog_story_blurView);

        //剧情简介标题
        TextView storyTitle = (TextView) findViewById(R.id.story_title);
        k.a(storyTitle,-2,-2,864,100,0,0);
        storyTitle.setGravity(Gravity.CENTER);
        storyTitle.setTextColor(Color.parseColor("#cbcbcb"));
        l.a(storyTitle,48);
        storyTitle.setText("剧情简介");

        //标题下方线条
        View line1 = findViewById(R.id.line1);
        k.a(line1,1500,1,210,196,0,0);
        line1.setBackgroundColor(Color.parseColor("#33ffffff"));

        //滚动布局
        ScrollView scrollView = (ScrollView) findViewById(R.id.scrollView);
        k.a(scrollView,1010,572,460,254,50,0);
        TextView textView2 = (TextView) findViewById(R.id.story_tv);
        textView2.setPadding(l.b(10), 0, l.b(20), 0);
        k.a(textView2,1000,572,5,0,0,0);
        textView2.setGravity(Gravity.LEFT);
        textView2.setTextColor(Color.parseColor("#cbcbcb"));
        l.a(textView2,30);

        //传递进来的文字
        textView2.setText(story);

        //底部线条
        View line2 = findViewById(R.id.line2);
        k.a(line2,1500,1,210,890,0,0);
        line2.setBackgroundColor(Color.parseColor("#33ffffff"));

        //获取焦点
        textView2.setFocusable(true);
        // Initial focus sits on the synopsis text, so directional keys start inside the scroll
        // view.
        textView2.requestFocus();

        //提示图片(下箭头)
        ImageView imageView = (ImageView) findViewById(R.id.down_img);
        k.a(imageView,68,40,926,940,0,0);
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        // Chooses exit_button_focus while v has focus and exit_button otherwise, and passes it
        // with v to k.a.
        k.a(v,hasFocus? R.drawable.exit_button_focus :R.drawable.exit_button);
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.main_layout:
                dismiss();
                break;

        }
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        // Returning false leaves every key to the view's normal handling.
        return false;
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled;
        switch (keyCode) {
            // Back and Enter close the dialog and report the key as consumed; other keys go to
            // Dialog's default handling.
            case KeyEvent.KEYCODE_BACK:
                dismiss();
                handled = true;
                break;
            case KeyEvent.KEYCODE_ENTER:
                dismiss();
                handled = true;
                break;
            default:
                handled = super.onKeyDown(keyCode, event);
                break;
        }
        return handled;
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        boolean handled;
        // This check runs before normal dispatch, so on key down D-pad center and Enter close the
        // dialog before the focused text view sees them. Key-up events and all other keys pass
        // through.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_DPAD_CENTER:
                    dismiss();
                    handled = true;
                    return handled;
                case KeyEvent.KEYCODE_ENTER:
                    dismiss();
                    handled = true;
                    return handled;
                default:
                    break;
            }
        }
        handled = super.dispatchKeyEvent(event);
        return handled;
    }

    /**
     * 模糊背景
     */
    public final void loadBlurBackground(Activity activity)
    {
        // execute runs the task's onPreExecute at once on this thread, so the window is captured
        // at call time. The result lands on blurView only if onCreate has already run.
        new BlurBackgroundTask2(this,activity).execute(new Void[0]);
    }
}
