/*
 * Wires the payment-choice screen to its layout. bind looks up each view by id in source and
 * stores the seven views the activity keeps as fields. It also sends clicks from seven views
 * (three check boxes, three rows and the pay button) to the single onViewClicked handler, which
 * tells them apart by id. unbind clears those same fields, while the click listeners stay attached
 * to the views.
 */
package com.bm.zebralife.view.pay;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bm.zebralife.R;
import com.bm.zebralife.widget.TitleBarSimple;

public class PayWayChoiceActivity$$ViewBinder<T extends PayWayChoiceActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup. findRequiredView fails with the quoted description
        // when an id is absent from source, so a layout missing any of these ids fails at bind
        // time rather than later.
        View view;
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = finder.castView(view, R.id.title, "field 'title'");
        view = finder.findRequiredView(source, R.id.tv_pay_money, "field 'tvPayMoney'");
        target.tvPayMoney = finder.castView(view, R.id.tv_pay_money, "field 'tvPayMoney'");
        // Check boxes are both stored and clickable, so a tap on the box itself reaches the same
        // switch as a tap on its row.
        view = finder.findRequiredView(source, R.id.cb_wei_xin, "field 'cbWeiXin' and method 'onViewClicked'");
        target.cbWeiXin = finder.castView(view, R.id.cb_wei_xin, "field 'cbWeiXin'");
        // ButterKnife's debouncing listener ignores rapid repeat taps, so one quick double tap on
        // the pay button leads to a single goPay call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.cb_choice_ali, "field 'cbChoiceAli' and method 'onViewClicked'");
        target.cbChoiceAli = finder.castView(view, R.id.cb_choice_ali, "field 'cbChoiceAli'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.cb_card, "field 'cbCard' and method 'onViewClicked'");
        target.cbCard = finder.castView(view, R.id.cb_card, "field 'cbCard'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_card_pay, "field 'llCardPay'");
        target.llCardPay = finder.castView(view, R.id.ll_card_pay, "field 'llCardPay'");
        view = finder.findRequiredView(source, R.id.tv_card_pay, "field 'tvCardPay'");
        target.tvCardPay = finder.castView(view, R.id.tv_card_pay, "field 'tvCardPay'");
        // The rows and the pay button are looked up only to attach listeners. No field holds them,
        // so unbind has nothing to clear for them.
        view = finder.findRequiredView(source, R.id.rl_wei_xin_pay, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_ali_pay, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_pay, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_card_pay, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the seven fields set in bind are cleared; the listeners set in bind are left on
        // their views.
        target.title = null;
        target.tvPayMoney = null;
        target.cbWeiXin = null;
        target.cbChoiceAli = null;
        target.cbCard = null;
        target.llCardPay = null;
        target.tvCardPay = null;
    }
}
