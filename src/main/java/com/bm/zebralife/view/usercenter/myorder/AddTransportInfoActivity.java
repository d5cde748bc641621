/*
 * Lets the user enter a shipping company name and tracking number for one refund and submit them.
 * The refund id arrives as an intent extra from getLunchIntent and is read in init. Tapping submit
 * has the presenter validate the two texts and, if they pass, send them along with the id. The
 * presenter reports success through onTransportInfoAddSuccess, which closes the screen.
 */
package com.bm.zebralife.view.usercenter.myorder;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.bm.zebralife.R;
import com.bm.zebralife.interfaces.usercenter.myorder.AddTransportInfoActivityView;
import com.bm.zebralife.presenter.usercenter.myorder.AddTransportInfoActivityPresenter;
import com.bm.zebralife.widget.TitleBarSimple;
import com.corelibs.base.BaseActivity;

public class AddTransportInfoActivity extends BaseActivity<AddTransportInfoActivityView, AddTransportInfoActivityPresenter>
    implements AddTransportInfoActivityView {

  /**
   * The "refund_id" key must match the one read in init; an intent built without it leaves
   * mRefundId null, and that null is passed on to the presenter.
   */
  public static Intent getLunchIntent(Context context, String refund_id) {
    Intent intent = new Intent(context, AddTransportInfoActivity.class);
    intent.putExtra("refund_id", refund_id);
    return intent;
  }
  @Bind(R.id.title)
  TitleBarSimple title;
  @Bind(R.id.et_company_name)
  EditText etCompanyName;
  @Bind(R.id.et_transport_num)
  EditText etTransportNum;

  /*-------------------------------------------其他变量-----------------------------------------*/

  private String mRefundId;

  @Override
  protected void init(Bundle savedInstanceState) {
    title.setTitle("填写物流信息");
    title.setOnLeftClick(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    }, R.mipmap.back_black, "", 0);

    mRefundId = getIntent().getStringExtra("refund_id");
  }

  @Override
  protected AddTransportInfoActivityPresenter createPresenter() {
    return new AddTransportInfoActivityPresenter();
  }

  @Override
  protected int getLayoutId() {
    return R.layout.usercenter_myorder_activity_add_transport_info;
  }

  /*--------------------------------其他业务逻辑---------------------------------*/

  @OnClick(R.id.btn_submit)
  public void onViewClicked() {
    // The text is read fresh on each tap and passed untrimmed; when legalJudge returns false
    // nothing is sent and the screen stays open.
    if (presenter.legalJudge(etCompanyName.getText().toString(), etTransportNum.getText().toString())){
      presenter.addTransportInfo(mRefundId, etCompanyName.getText().toString(), etTransportNum.getText().toString());
    }
  }

  @Override
  public void onTransportInfoAddSuccess() {
    finish();
  }
}
