// Stand-in for PagerBottomTabLayout (me.majiajie.pagerbottomtabstrip): a bottom bar of tabs (icon
// over text) built with builder().addTabItem(...).build(); the selected tab is tinted with the
// theme's colorPrimary and each tab can show an oval badge.
package me.majiajie.pagerbottomtabstrip;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import me.majiajie.pagerbottomtabstrip.listener.OnTabItemSelectListener;

public class PagerBottomTabLayout extends LinearLayout {

    private static final int UNSELECTED_COLOR = 0xFF757575;

    public PagerBottomTabLayout(Context context) {
        this(context, null);
    }

    public PagerBottomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public Builder builder() {
        return new Builder();
    }

    public class Builder {
        private final List<Integer> mIcons = new ArrayList<>();
        private final List<String> mTexts = new ArrayList<>();
        private int mMessageBackgroundColor = 0xFFF44336;

        public Builder setMessageBackgroundColor(int color) {
            mMessageBackgroundColor = color;
            return this;
        }

        public Builder addTabItem(int drawableRes, String text) {
            mIcons.add(drawableRes);
            mTexts.add(text);
            return this;
        }

        public Controller build() {
            TabController controller = new TabController();
            removeAllViews();
            for (int i = 0; i < mIcons.size(); i++) {
                controller.addTab(mIcons.get(i), mTexts.get(i), mMessageBackgroundColor);
            }
            controller.showSelection(0);
            return controller;
        }
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    private int selectedColor() {
        int attr = getResources().getIdentifier("colorPrimary", "attr", getContext().getPackageName());
        TypedValue value = new TypedValue();
        if (attr != 0 && getContext().getTheme().resolveAttribute(attr, value, true)
                && value.type >= TypedValue.TYPE_FIRST_COLOR_INT
                && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
            return value.data;
        }
        return Color.parseColor("#009688");
    }

    private class TabController implements Controller {
        private final List<ImageView> mIconViews = new ArrayList<>();
        private final List<TextView> mTextViews = new ArrayList<>();
        private final List<View> mOvals = new ArrayList<>();
        private final List<OnTabItemSelectListener> mListeners = new ArrayList<>();
        private final int mSelectedColor = selectedColor();
        private int mSelected = -1;

        void addTab(int icon, String text, int ovalColor) {
            final int index = mIconViews.size();
            LinearLayout tab = new LinearLayout(getContext());
            tab.setOrientation(VERTICAL);
            tab.setGravity(Gravity.CENTER);
            tab.setMinimumHeight(dp(56));

            FrameLayout iconFrame = new FrameLayout(getContext());
            ImageView iconView = new ImageView(getContext());
            Drawable drawable = ContextCompat.getDrawable(getContext(), icon);
            iconView.setImageDrawable(drawable != null ? drawable.mutate() : null);
            iconFrame.addView(iconView, new FrameLayout.LayoutParams(dp(24), dp(24)));
            View oval = new View(getContext());
            GradientDrawable ovalShape = new GradientDrawable();
            ovalShape.setShape(GradientDrawable.OVAL);
            ovalShape.setColor(ovalColor);
            oval.setBackgroundDrawable(ovalShape);
            oval.setVisibility(GONE);
            FrameLayout.LayoutParams ovalParams = new FrameLayout.LayoutParams(dp(8), dp(8),
                    Gravity.TOP | Gravity.RIGHT);
            iconFrame.addView(oval, ovalParams);
            tab.addView(iconFrame, new LayoutParams(dp(28), dp(28)));

            TextView textView = new TextView(getContext());
            textView.setText(text);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            textView.setGravity(Gravity.CENTER);
            tab.addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTabClick(index);
                }
            });
            PagerBottomTabLayout.this.addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
            mIconViews.add(iconView);
            mTextViews.add(textView);
            mOvals.add(oval);
        }

        void showSelection(int index) {
            mSelected = index;
            for (int i = 0; i < mIconViews.size(); i++) {
                int color = i == index ? mSelectedColor : UNSELECTED_COLOR;
                Drawable drawable = mIconViews.get(i).getDrawable();
                if (drawable != null) {
                    drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
                }
                mTextViews.get(i).setTextColor(color);
            }
        }

        void onTabClick(int index) {
            if (index == mSelected) {
                for (OnTabItemSelectListener listener : new ArrayList<>(mListeners)) {
                    listener.onRepeatClick(index, null);
                }
            } else {
                setSelect(index);
            }
        }

        @Override
        public void setSelect(int index) {
            if (index < 0 || index >= mIconViews.size() || index == mSelected) {
                return;
            }
            showSelection(index);
            for (OnTabItemSelectListener listener : new ArrayList<>(mListeners)) {
                if (mSelected != index) {
                    // A listener moved the selection on; the later ones heard of the new one.
                    break;
                }
                listener.onSelected(index, null);
            }
        }

        @Override
        public void setDisplayOval(int index, boolean display) {
            if (index >= 0 && index < mOvals.size()) {
                mOvals.get(index).setVisibility(display ? VISIBLE : GONE);
            }
        }

        @Override
        public void addTabItemClickListener(OnTabItemSelectListener listener) {
            if (listener != null) {
                mListeners.add(listener);
            }
        }
    }
}
