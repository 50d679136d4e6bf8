/*
 * Pairs a TextInputLayout, which must be child 0, with an ImageButton, which must be child 1. The
 * button either clears the text or toggles password visibility, chosen by a boolean styleable
 * attribute. The children are looked up and the listeners bound again on every layout pass, so
 * both children must be in place before the first layout.
 */
package cn.welnovan.cb01.view.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.design.widget.TextInputLayout;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import cn.welnovan.cb01.R;

import com.jakewharton.rxbinding.widget.RxTextView;

import rx.Subscription;
import rx.functions.Action1;

public class InputLayout extends FrameLayout {

    private EditText mEditText;
    private ImageButton mButton;
    /**
     * Read once from the first attribute of the InputLayout styleable and fixed for the view's
     * life.
     */
    private boolean isPassword;
    /**
     * True while the password is shown as plain text. It starts false, so the first tap reveals
     * it.
     */
    private boolean isDisplay;
    /**
     * Receives focus changes only in clear mode. Password mode never forwards them.
     */
    private OnFocusChangeListener mListener;
    /**
     * Kept so that each rebinding can cancel the previous text watcher. Without this, every layout
     * pass would add another subscription.
     */
    private Subscription mTextSubscription;

    public InputLayout(Context context) {
        this(context, null);
    }

    public InputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.InputLayout);
        this.isPassword = array.getBoolean(0, false);
        array.recycle();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Throws ClassCastException if child 0 is not a TextInputLayout.
        mEditText = ((TextInputLayout) getChildAt(0)).getEditText();
        mButton = (ImageButton) getChildAt(1);
        // onLayout can run many times, so each branch replaces its listeners rather than stacking
        // them.
        if (isPassword){
            bindDisplayEvent();
        }else{
            bindDelEvent();
        }
    }

    /**
     * Overloads View's method with the nested interface type. A plain View.OnFocusChangeListener
     * still goes to the base class and is later replaced on the EditText, not on this layout.
     */
    public void setOnFocusChangeListener(InputLayout.OnFocusChangeListener listener) {
        mListener = listener;
    }

    interface OnFocusChangeListener {
        void onFocusChange(View v, boolean hasFocus);
    }


    private void bindDelEvent() {
        if (mTextSubscription != null) {
            mTextSubscription.unsubscribe();
        }
        // The button shows only when the field is focused and not empty. For example, typing "a"
        // shows it, and deleting back to "" hides it.
        mTextSubscription = RxTextView.textChanges(mEditText).subscribe(new Action1<CharSequence>() {
            @Override
            public void call(CharSequence charSequence) {
                if (mEditText.getText().toString().equals("") || !mEditText.isFocused()) {
                    mButton.setVisibility(INVISIBLE);
                } else {
                    mButton.setVisibility(VISIBLE);
                }
            }
        });
        mEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (mListener != null) {
                    // The outside listener is told first, before the button's visibility is
                    // updated.
                    mListener.onFocusChange(v, hasFocus);
                }
                if (hasFocus) {
                    if (!mEditText.getText().toString().equals("")) {
                        mButton.setVisibility(VISIBLE);
                    } else {
                        mButton.setVisibility(INVISIBLE);
                    }
                } else {
                    mButton.setVisibility(INVISIBLE);
                }
            }
        });
        mButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text fires a text change, and the subscription above then hides the
                // button.
                mEditText.setText("");
            }
        });
    }

    private void bindDisplayEvent() {
        mButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isDisplay){
                    isDisplay = false;
                    mEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    // The icon shows the action the next tap will perform, not the current state.
                    mButton.setBackgroundResource(R.mipmap.ic_visibility_grey600_18dp);
                }else{
                    isDisplay = true;
                    mEditText.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    mButton.setBackgroundResource(R.mipmap.ic_visibility_off_grey600_18dp);

                }
            }
        });
    }
}
