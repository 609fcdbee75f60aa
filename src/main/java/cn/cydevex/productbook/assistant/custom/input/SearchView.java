/*
 * A search box around an inflated EditText and clear button: the text watcher shows the clear icon
 * only while there is text, and the keyboard's search action or Enter hides the keyboard and hands
 * the current text to the SearchListener. Tapping clear empties the field and also searches with
 * the empty string, so the listener sees a reset. The listener is optional, and every call to it
 * is guarded against null.
 */
package cn.cydevex.productbook.assistant.custom.input;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.cydevex.productbook.R;
import cn.cydevex.productbook.assistant.system.AndroidKeyboard;

/**
 * 搜索输入框
 */
public class SearchView extends FrameLayout implements TextWatcher,
        TextView.OnEditorActionListener, View.OnClickListener {

    private EditText editText;// 输入框
    private ImageView imageView;// 清除按钮
    private SearchListener listener;// 搜索监听

    public SearchView(Context context) {
        super(context);
        initView();
    }

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public SearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * 初始化View
     */
    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.custom_search_view, this);

        editText = findViewById(R.id.et_search);
        imageView = findViewById(R.id.img_clear);
        // Hidden at start because the field starts empty; afterTextChanged keeps it in step from
        // here on.
        imageView.setVisibility(View.INVISIBLE);

        editText.addTextChangedListener(this);
        editText.setOnEditorActionListener(this);
        imageView.setOnClickListener(this);
    }

    /**
     * 设置监听
     */
    public void setSearchListener(SearchListener listener) {
        this.listener = listener;
    }

    /**
     * 获取当前输入内容
     */
    public String getText() {
        return editText.getText().toString();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs after every edit, including the setText("") in onClick, so the icon tracks the
        // content.
        if (s.toString().length() <= 0) {
            imageView.setVisibility(View.INVISIBLE);
        } else {
            imageView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Matches the IME search action, where event can be null, or any key event carrying Enter
        // whatever the action id.
        if (actionId == EditorInfo.IME_ACTION_SEARCH
                || (event != null
                && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER))) {
            //隐藏输入法
            AndroidKeyboard.hide(getContext(), editText);

            // With no listener the keyboard is still hidden and the action is still consumed. The
            // enter key comes down and up; only the press searches.
            if (listener != null && (event == null || event.getAction() == KeyEvent.ACTION_DOWN)) {
                listener.search(getText());
            }
            // Returning true consumes the action, so the editor skips its default handling.
            return true;
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        editText.setText("");
        imageView.setVisibility(View.INVISIBLE);

        if (listener != null){
            // The field was just cleared, so the listener is asked to search with an empty string.
            listener.search(getText());
        }
    }

    public interface SearchListener{
        void search(String text);
    }

}
