// Stand-in for Qiyu customer service (com.qiyukf.unicorn.activity): the consultation panel. No chat
// service is reachable here, so it shows the consultation's title and a line saying so.
package com.qiyukf.unicorn.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qiyukf.unicorn.api.ConsultSource;

/**
 * Shows two lines of text and connects to nothing; the Qiyu fragment is the full chat session,
 * with its message list and input bar.
 */
public class ServiceMessageFragment extends Fragment {

    private static final String ARG_TITLE = "title";
    private static final String ARG_SOURCE_TITLE = "sourceTitle";
    private static final String ARG_TEXT_COLOR = "textColor";

    public static ServiceMessageFragment newInstance(String title, ConsultSource source, int textColor) {
        ServiceMessageFragment fragment = new ServiceMessageFragment();
        Bundle args = new Bundle();
        args.putString(ARG_TITLE, title);
        args.putString(ARG_SOURCE_TITLE, source != null ? source.title : null);
        args.putInt(ARG_TEXT_COLOR, textColor);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                getResources().getDisplayMetrics());
        int textColor = args.getInt(ARG_TEXT_COLOR, 0xDE000000);

        LinearLayout panel = new LinearLayout(inflater.getContext());
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setGravity(Gravity.CENTER);
        panel.setPadding(padding, padding, padding, padding);

        TextView titleView = new TextView(inflater.getContext());
        String title = args.getString(ARG_TITLE);
        String sourceTitle = args.getString(ARG_SOURCE_TITLE);
        titleView.setText(sourceTitle != null ? title + " - " + sourceTitle : title);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        titleView.setTextColor(textColor);
        titleView.setGravity(Gravity.CENTER);
        panel.addView(titleView);

        TextView messageView = new TextView(inflater.getContext());
        messageView.setText("客服服务暂时无法连接，请稍后再试");
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        messageView.setTextColor(textColor);
        messageView.setGravity(Gravity.CENTER);
        messageView.setPadding(0, padding, 0, 0);
        panel.addView(messageView);
        return panel;
    }
}
