/*
 * Reads the code and its kind from the launch intent, then sets the title and hint to match the
 * kind. It shows the code split into groups of four. The screen shows only what the intent carries
 * and makes no requests of its own.
 */
package com.bm.zebralife.view.usercenter.mycoupon;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bm.zebralife.R;
import com.bm.zebralife.widget.TitleBarSimple;
import com.corelibs.base.BaseActivity;
import com.corelibs.base.BasePresenter;
import com.corelibs.base.BaseView;

/**
 * 券码: shows a coupon code or a times card number large enough for the merchant to read it off
 * the screen.
 */
public class CouponCodeActivity extends BaseActivity<BaseView, BasePresenter<BaseView>> {

    /**
     * The code is a coupon's serial number.
     */
    private static final int TYPE_COUPON = 1;
    /**
     * The code is a times card's card number.
     */
    private static final int TYPE_TIMES_CARD = 2;

    private TitleBarSimple title;
    private TextView tvCodeHint;
    private TextView tvCode;

    /**
     * 获取启动Intent
     *
     * @param code the coupon serial number or the card number
     * @param type 1 for a coupon's serial number, 2 for a times card's number
     */
    public static Intent GetLunchIntent(Context context, String code, int type) {
        // The extra keys "code" and "type" must match the keys that init reads back.
        Intent intent = new Intent(context, CouponCodeActivity.class);
        intent.putExtra("code", code);
        intent.putExtra("type", type);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.usercenter_mycoupon_activity_coupon_code;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        String code = getIntent().getStringExtra("code");
        // A missing type falls back to the coupon texts. Because the check below tests only for
        // TYPE_TIMES_CARD, any value other than 2 also gets the coupon texts.
        int type = getIntent().getIntExtra("type", TYPE_COUPON);

        title = (TitleBarSimple) findViewById(R.id.title);
        tvCodeHint = (TextView) findViewById(R.id.tv_code_hint);
        tvCode = (TextView) findViewById(R.id.tv_code);

        // The left button of the title bar closes this screen.
        title.setOnLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, R.mipmap.back_black, "", 0);
        if (type == TYPE_TIMES_CARD) {
            title.setTitle("畅玩卡");
            tvCodeHint.setText("使用时请向商家出示卡号");
        } else {
            title.setTitle("券码");
            tvCodeHint.setText("使用时请向商家出示券码");
        }
        tvCode.setText(formatCode(code));
    }

    @Override
    protected BasePresenter<BaseView> createPresenter() {
        return null;
    }

    /**
     * Splits the code into groups of four for reading aloud, e.g. "1234567812345678" gives
     * "1234 5678 1234 5678".
     */
    private String formatCode(String code) {
        // A null or empty code shows as blank text and never reaches the loop.
        if (TextUtils.isEmpty(code)) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        // Steps through the code four characters at a time. For example, "1234567890" gives "1234
        // 5678 90", so the last group can be shorter.
        for (int i = 0; i < code.length(); i += 4) {
            // The space goes before every group except the first, so there is no leading or
            // trailing space.
            if (i > 0) {
                sb.append(' ');
            }
            // Math.min keeps the end index inside the string when the last group is short.
            sb.append(code, i, Math.min(i + 4, code.length()));
        }
        return sb.toString();
    }
}
