/*
 * Shows the credential screen: a title bar, two text inputs, a grid and a submit button, bound to
 * fields by UploadCredentialActivity$$ViewBinder from the layout that getLayoutId names. init only
 * sets the title text and makes the title bar's left button close the screen; nothing else on the
 * screen gets a handler or data here.
 */
package com.bm.zebralife.view.single;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;

import butterknife.Bind;

import com.bm.zebralife.R;
import com.bm.zebralife.interfaces.single.UploadCredentialActivityView;
import com.bm.zebralife.presenter.single.UploadCredentialActivityPresenter;
import com.bm.zebralife.widget.TitleBarSimple;
import com.corelibs.base.BaseActivity;

/**
 * 上传证书
 */
public class UploadCredentialActivity extends BaseActivity<UploadCredentialActivityView, UploadCredentialActivityPresenter> implements UploadCredentialActivityView {

    /**
     * These fields are filled by the ViewBinder's bind and set to null by its unbind.
     */
    @Bind(R.id.tbs_upload_credential_title)
    TitleBarSimple tbsUploadCredentialTitle;
    @Bind(R.id.edt_upload_credential_username)
    EditText edtUploadCredentialUsername;
    @Bind(R.id.edt_upload_credential_credential_name)
    EditText edtUploadCredentialCredentialName;
    @Bind(R.id.gv_upload_credential)
    GridView gvUploadCredential;
    @Bind(R.id.btn_upload_credential_submit)
    Button btnUploadCredentialSubmit;

    @Override
    protected int getLayoutId() {
        return R.layout._activity_upload_credential;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        initTitle();
    }

    private void initTitle() {
        tbsUploadCredentialTitle.setTitle("上传证书");
        // Tapping the left button finishes this activity.
        tbsUploadCredentialTitle.setOnLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        }, R.mipmap.back, "", 0);
    }

    @Override
    protected UploadCredentialActivityPresenter createPresenter() {
        return null;
    }
}
