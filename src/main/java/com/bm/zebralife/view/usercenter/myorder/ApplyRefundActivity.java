/*
 * Collects a refund or return request for one ordered product and submits it through the
 * presenter. init reads the product bean from the launch intent, copies its ids and defaults into
 * an ApplyRefundConditionBean, and fills three spinners whose selection listeners keep that bean's
 * type, reason, count and price current. Picked image paths collect in imagePathList; the grid
 * adapter shows that list, and the gallery popup and the delete callback change it. On confirm the
 * bean is validated. With images, they are compressed and uploaded first and the request is sent
 * from onImageUploadSuccess; without images it is sent at once with an empty URL string.
 */
package com.bm.zebralife.view.usercenter.myorder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import cn.finalteam.rxgalleryfinal.RxGalleryFinal;
import cn.finalteam.rxgalleryfinal.RxGalleryFinalApi;
import cn.finalteam.rxgalleryfinal.imageloader.ImageLoaderType;
import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultDisposable;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageMultipleResultEvent;
import cn.finalteam.rxgalleryfinal.utils.Logger;
import cn.finalteam.rxgalleryfinal.utils.MediaScanner;

import com.bm.zebralife.R;
import com.bm.zebralife.adapter.SelectImgAdapter;
import com.bm.zebralife.interfaces.usercenter.myorder.ApplyRefundActivityView;
import com.bm.zebralife.model.myorder.ShopOrderProductBean;
import com.bm.zebralife.model.shop.ApplyRefundConditionBean;
import com.bm.zebralife.presenter.usercenter.myorder.ApplyRefundActivityPresenter;
import com.bm.zebralife.rxgallery.SimpleRxGalleryFinal;
import com.bm.zebralife.utils.StringUtil;
import com.bm.zebralife.widget.PopupWindowChoicePicAlbum;
import com.bm.zebralife.widget.TitleBarSimple;
import com.corelibs.base.BaseActivity;
import com.corelibs.utils.uploader.ImageUploadHelper;
import com.corelibs.views.NoScrollingGridView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ApplyRefundActivity extends BaseActivity<ApplyRefundActivityView, ApplyRefundActivityPresenter> implements ApplyRefundActivityView {

    /**
     * The bean goes in as a Serializable extra under "order_product_bean", the key init reads
     * back. Launching without it makes init fail at its first field read.
     */
    public static Intent GetLunchIntent(Context context, ShopOrderProductBean shopOrderProductBean) {
        Intent intent = new Intent(context, ApplyRefundActivity.class);
        intent.putExtra("order_product_bean", shopOrderProductBean);
        return intent;
    }

    @Bind(R.id.title)
    TitleBarSimple title;
    @Bind(R.id.sp_apply_type)
    Spinner spApplyType;
    @Bind(R.id.sp_refund_reason)
    Spinner spRefundReason;
    @Bind(R.id.sp_refund_product_num)
    Spinner spRefundProductNum;
    @Bind(R.id.ll_apply_num)
    LinearLayout llApplyNum;
    @Bind(R.id.tv_return_money)
    TextView tvReturnMoney;
    @Bind(R.id.ll_apply_money)
    LinearLayout llApplyMoney;
    @Bind(R.id.et_input_content)
    EditText etInputContent;
    @Bind(R.id.nsgv_images)
    NoScrollingGridView nsgvImages;
    @Bind(R.id.btn_confirm_apply)
    Button btnConfirmApply;


    /**
     * The product being refunded, read from the intent in init. Its unit price is the source of
     * every refund amount.
     */
    private ShopOrderProductBean mShopOrderProductBean;


    /**
     * Request state shared by the spinner listeners, the click handler and onImageUploadSuccess.
     * Each field holds a string that is sent as it is.
     */
    private ApplyRefundConditionBean mApplyRefundConditionBean;


    private SelectImgAdapter mSelectImgAdapter;

    @Override
    protected ApplyRefundActivityPresenter createPresenter() {
        return new ApplyRefundActivityPresenter();
    }

    private PopupWindowChoicePicAlbum avatarWindow;


    /**
     * Local paths of the chosen images in pick order. The grid adapter, the gallery callback and
     * the delete callback all work on this same list.
     */
    private List<String> imagePathList = new ArrayList<>();
    /**
     * The gallery asks for at most IMAGE_NUM minus the current count, so with 4 images already
     * chosen it allows 5 more.
     */
    private int IMAGE_NUM = 9;


    @Override
    protected void init(Bundle savedInstanceState) {
        title.setTitle("申请退款");
        title.setOnLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();

            }
        }, R.mipmap.back_black, "", 0);

        mShopOrderProductBean = (ShopOrderProductBean) getIntent().getSerializableExtra("order_product_bean");
        mApplyRefundConditionBean = new ApplyRefundConditionBean();
        // Numeric ids become strings by concatenation. The price starts as the unit price and the
        // count as the full returnable count; both change when the count spinner picks a value.
        mApplyRefundConditionBean.orderId = mShopOrderProductBean.orderId + "";
        mApplyRefundConditionBean.orderNumber = mShopOrderProductBean.orderNumber;
        mApplyRefundConditionBean.productId = mShopOrderProductBean.productId + "";
        mApplyRefundConditionBean.specificationsId = mShopOrderProductBean.specificationsId + "";
        mApplyRefundConditionBean.salesReturnPrice = mShopOrderProductBean.productPrice+"";
        mApplyRefundConditionBean.salesReturnCount = mShopOrderProductBean.canSalesReturnCount+"";

        //退款类型
        final List<String> data_list = new ArrayList<String>();
        data_list.add("仅退款");
        data_list.add("退货退款");
        //适配器
        ArrayAdapter<String> arr_adapter = new ArrayAdapter<String>(this, R.layout.my_spinner_text, data_list);
        //绑定 Adapter到控件
        arr_adapter.setDropDownViewResource(R.layout.my_spinner_text_in_list);
        spApplyType.setAdapter(arr_adapter);
        spApplyType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Maps the label at the spinner's current position to a code: the second label
                // gives "0" and any other label gives "1".
                mApplyRefundConditionBean.salesReturnType = data_list.get(spApplyType.getSelectedItemPosition()).toString().equals("退货退款") ? "0" : "1";
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        //退款原因
        final List<String> data_list1 = new ArrayList<String>();
        data_list1.add("质量问题");
        data_list1.add("拍错");
        data_list1.add("卖家发错货");
        data_list1.add("其他");
        //适配器
        ArrayAdapter<String> arr_adapter1 = new ArrayAdapter<String>(this, R.layout.my_spinner_text, data_list1);
        //绑定 Adapter到控件
        arr_adapter1.setDropDownViewResource(R.layout.my_spinner_text_in_list);
        spRefundReason.setAdapter(arr_adapter1);
        spRefundReason.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Stores the chosen label text itself as the reason.
                mApplyRefundConditionBean.salesReturnReason = data_list1.get(spRefundReason.getSelectedItemPosition()).toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        //退货商品数量
        final List<String> data_list2 = new ArrayList<String>();
        // Offers 1 through canSalesReturnCount; for example, a count of 3 gives "1","2","3". A
        // count of zero or less leaves the spinner empty, so onItemSelected cannot run and the
        // defaults set above stay.
        for (int i = 0; i < mShopOrderProductBean.canSalesReturnCount; i++) {
            data_list2.add((i+1)+"");
        }
        //适配器
        ArrayAdapter<String> arr_adapter2 = new ArrayAdapter<String>(this, R.layout.my_spinner_text, data_list2);
        //绑定 Adapter到控件
        arr_adapter2.setDropDownViewResource(R.layout.my_spinner_text_in_list);
        spRefundProductNum.setAdapter(arr_adapter2);
        spRefundProductNum.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                mApplyRefundConditionBean.salesReturnCount = data_list2.get(spRefundProductNum.getSelectedItemPosition()).toString();
                // The refund amount is the chosen count times the unit price, kept as raw double
                // text; for example, 2 and 15.5 give "31.0". The label shows the same product
                // through StringUtil.moneyFormat with a yuan sign.
                mApplyRefundConditionBean.salesReturnPrice =  (Double.valueOf( data_list2.get(spRefundProductNum.getSelectedItemPosition()).toString())*mShopOrderProductBean.productPrice) +"";
                tvReturnMoney.setText("￥" + StringUtil.moneyFormat( (Double.valueOf( data_list2.get(spRefundProductNum.getSelectedItemPosition()).toString())*mShopOrderProductBean.productPrice) +""));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Along with the shared path list, the adapter receives the width of the default display.
        mSelectImgAdapter = new SelectImgAdapter(getViewContext(), imagePathList, getWindowManager()
                .getDefaultDisplay().getWidth());
        nsgvImages.setAdapter(mSelectImgAdapter);
        mSelectImgAdapter.setAddImgListener(new SelectImgAdapter.IAddImgListener() {

            @Override
            public void addImgClick(View v) {
                showAvatarPopWindow();
            }
        });
        mSelectImgAdapter.setDelImgListener(new SelectImgAdapter.IDelImgListener() {

            @Override
            public void delImgClick(View v, int position) {
                // Removes by the adapter position, so that position must index imagePathList. The
                // notify call afterwards redraws the grid.
                imagePathList.remove(position);
                mSelectImgAdapter.notifyDataSetChanged();
            }
        });
        mSelectImgAdapter.setFlag(true);
        // Hands the adapter the same cap that the gallery uses.
        mSelectImgAdapter.setNum(IMAGE_NUM);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.usercenter_myorder_activity_apply_pay_back;
    }

    @Override
    public void onRefundApplySuccess() {
        // Closes the screen once the presenter reports a successful application.
        finish();
    }

    @Override
    public void onImageUploadSuccess(List<String> avatar_url_list) {
        // Joins the returned URLs with a comma after each one, so ["a","b"] becomes "a,b,". It
        // then submits the same fields as the no-image branch of onViewClicked, with this string
        // as the image list.
        String urls = "";
        for (int i = 0; i < avatar_url_list.size(); i++) {
            urls = urls + avatar_url_list.get(i) + ",";
        }
        presenter.applyRefund(mApplyRefundConditionBean.orderId,
                mApplyRefundConditionBean.orderNumber,
                mApplyRefundConditionBean.productId,
                mApplyRefundConditionBean.specificationsId,
                mApplyRefundConditionBean.salesReturnType,
                mApplyRefundConditionBean.salesReturnReason,
                mApplyRefundConditionBean.salesReturnPrice,
                mApplyRefundConditionBean.salesReturnCount,
                mApplyRefundConditionBean.salesReturnInstruction,
                urls);
    }

    @OnClick(R.id.btn_confirm_apply)
    public void onViewClicked() {
        // The note is read only at click time, not while the user types.
        mApplyRefundConditionBean.salesReturnInstruction = etInputContent.getText().toString();
        // Validation is left to the presenter. When it returns false, nothing is uploaded or sent.
        if (!presenter.legalGudge(mApplyRefundConditionBean)) {
            return;
        }
        if (imagePathList.size() > 0) {
            List<File> needUpload = new ArrayList<>();
            for (int i = 0; i < imagePathList.size(); i++) {
                //上传前先压缩图片
                File compressFile = ImageUploadHelper.compressFile(this, imagePathList.get(i));
                // The files keep the same order as imagePathList, and the "applyRefund" tag goes
                // with the upload call.
                needUpload.add(compressFile);
            }
            presenter.uploadImages(needUpload, "applyRefund");
        } else {

            presenter.applyRefund(mApplyRefundConditionBean.orderId,
                    mApplyRefundConditionBean.orderNumber,
                    mApplyRefundConditionBean.productId,
                    mApplyRefundConditionBean.specificationsId,
                    mApplyRefundConditionBean.salesReturnType,
                    mApplyRefundConditionBean.salesReturnReason,
                    mApplyRefundConditionBean.salesReturnPrice,
                    mApplyRefundConditionBean.salesReturnCount,
                    mApplyRefundConditionBean.salesReturnInstruction,
                    "");
        }


    }

    private void showAvatarPopWindow() {
        // The popup and its listener are built once on first use and then reused; later calls only
        // show it again.
        if (null == avatarWindow) {
            avatarWindow = new PopupWindowChoicePicAlbum(this);
            avatarWindow.setOnTypeChosenListener(new PopupWindowChoicePicAlbum.OnTypeChosenListener() {

                @Override
                public void deleteImage() {
                }

                @Override
                public void scanImage() {
                }

                @Override
                public void onGallery() {
                    // Opens a multiple-image gallery that loads through Fresco. The remaining room
                    // is computed at the moment the gallery opens.
                    RxGalleryFinal.with(getViewContext())
                            .image()
                            .multiple()
                            .maxSize(IMAGE_NUM - imagePathList.size())
                            .imageLoader(ImageLoaderType.FRESCO)
                            .subscribe(new RxBusResultDisposable<ImageMultipleResultEvent>() {


                                @Override
                                protected void onEvent(ImageMultipleResultEvent imageMultipleResultEvent) {
                                    // Appends each picked image's original path after those
                                    // already chosen, then refreshes the grid and shows the new
                                    // total in a toast.
                                    for (int i = 0; i < imageMultipleResultEvent.getResult().size(); i++) {
                                        imagePathList.add(imageMultipleResultEvent.getResult().get(i).getOriginalPath());
                                    }
                                    mSelectImgAdapter.notifyDataSetChanged();
                                    Toast.makeText(getBaseContext(), "已选择" + imagePathList.size() + "张图片", Toast.LENGTH_SHORT).show();

                                }

                                @Override
                                public void onComplete() {
                                    super.onComplete();
                                    // Shows a fixed toast when the gallery stream completes.
                                    Toast.makeText(getBaseContext(), "OVER", Toast.LENGTH_SHORT).show();
                                }
                            })
                            .openGallery();
                }

            });
            // Switches off the delete and scan options; their callbacks above do nothing.
            avatarWindow.setDeleteShow(false);
            avatarWindow.setScanShow(false);

        }
        // The popup is anchored to the title bar view.
        avatarWindow.showAtBottom(title);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Every result goes to SimpleRxGalleryFinal first, whatever its request code.
        SimpleRxGalleryFinal.get().onActivityResult(requestCode, resultCode, data);
        // 19001: camera request code
        if (requestCode == 19001 && resultCode == Activity.RESULT_OK) {
            //拍照成功回调
            Logger.i("拍照OK，图片路径:" + RxGalleryFinalApi.fileImagePath.getPath());
            //拍照成功后同步到图库
            RxGalleryFinalApi.openZKCameraForResult((Activity) getViewContext(), new MediaScanner.ScanCallback() {
                @Override
                public void onScanCompleted(String[] paths) {
                    Logger.i(String.format("拍照成功,图片存储路径:%s", paths[0]));
                    Logger.d("演示拍照后进行图片裁剪，根据实际开发需求可去掉上面的判断");
                    RxGalleryFinalApi.cropScannerForResult((Activity) getViewContext(), RxGalleryFinalApi.getModelPath(), paths[0]);

                    Logger.e("演示拍照后进行图片裁剪，根据实际开发需求可去掉上面的判断" + RxGalleryFinalApi.getImgSaveRxCropDirByStr());

                }
            });
        } else {
            // Logged for any other request code and for a camera result that is not OK.
            Logger.i("失敗");
        }

    }
}
