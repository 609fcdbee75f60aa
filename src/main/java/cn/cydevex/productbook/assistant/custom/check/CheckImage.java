/*
 * A two-state image toggle: a tap on the inflated image flips the stored flag and swaps between
 * the down and up drawables, while setCheck lets code set the flag and its drawable together
 * without a tap. Every constructor runs initView, so each instance starts unchecked.
 */
package cn.cydevex.productbook.assistant.custom.check;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.cydevex.productbook.R;
import cn.cydevex.productbook.assistant.image.ShowImage;

/**
 * 单选框
 */
public class CheckImage extends LinearLayout implements View.OnClickListener {

    private boolean isCheck;
    private ImageView img;

    public CheckImage(Context context) {
        super(context);
        initView();
    }

    public CheckImage(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CheckImage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * 初始化View
     */
    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.custom_check_image, this);

        img = findViewById(R.id.img);
        img.setOnClickListener(this);

        // Loads the unchecked drawable so the image matches the initial false flag.
        setCheck(false);
    }

    @Override
    public void onClick(View v) {
        // Flips the flag before loading so the drawable below reflects the new state; no listener
        // is told of the change.
        isCheck = !isCheck;
        ShowImage.load(
                isCheck? R.mipmap.bg_check_down: R.mipmap.bg_check_up, img
        );
    }

    /**
     * 获取当前check状态
     */
    public boolean isCheck() {
        return isCheck;
    }

    /**
     * 设置是否选中
     */
    public void setCheck(boolean isCheck) {
        this.isCheck = isCheck;
        ShowImage.load(
                isCheck? R.mipmap.bg_check_down: R.mipmap.bg_check_up, img
        );
    }

}
