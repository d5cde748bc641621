/*
 * Binds each product under review into a row with image, name, price, quantity, a star rating bar
 * and a comment box. The adapter does not write edits back to the beans itself. Every rating or
 * text change goes out through CommentChanged with the row position, so any storing happens in the
 * callback's implementation. getView then fills the bar and box from the bean's levels and
 * contents, so what is shown comes from the list handed to the constructor.
 */
package com.bm.zebralife.activity.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.bm.corelibs.utils.Tools;
import com.bm.corelibs.utils.ViewHolder;
import com.bm.zebralife.R;
import com.bm.zebralife.bean.ProductCommentBean;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品评论适配器
 */
public class ProductCommentAdapter extends BaseAdapter {
    private LayoutInflater mLayoutInflater;
    private Context c;
    /**
     * Replaced by the constructor's list, which is kept itself, so changes the caller makes to it
     * appear on the next redraw.
     */
    private List<ProductCommentBean> data = new ArrayList<ProductCommentBean>();

    /**
     * Optional; each listener checks it for null before calling.
     */
    private CommentChanged commentChanged;

    public ProductCommentAdapter(Context c, List<ProductCommentBean> data, CommentChanged commentChanged) {
        this.c = c;
        this.data = data;
        mLayoutInflater = LayoutInflater.from(c);
        this.commentChanged = commentChanged;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public ProductCommentBean getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.layout_item_comment_list, null);
        }

        //显示产品图片
        ImageView iv_product_show = ViewHolder.get(convertView, R.id.iv_product_show);
        // With no URL, any earlier request on this recycled image view is cancelled and the image
        // cleared, so the row does not show another product's picture.
        if (data.get(position).product.imageUrl != null) {
            // RGB_565 uses two bytes per pixel instead of four, halving memory for these
            // thumbnails.
            Picasso.with(c)
                    .load(data.get(position).product.imageUrl)
                    .centerInside()
                    .resize(Tools.dip2px(c, 120), Tools.dip2px(c, 120))
                    .config(Bitmap.Config.RGB_565)
                    .into(iv_product_show);
        } else {
            Picasso.with(c).cancelRequest(iv_product_show);
            iv_product_show.setImageDrawable(null);
        }

        //显示商品名称
        TextView tv_product_name = ViewHolder.get(convertView, R.id.tv_product_name);
        tv_product_name.setText(data.get(position).product.productName);

        //显示商品价格
        TextView tv_product_price = ViewHolder.get(convertView, R.id.tv_product_price);

        final TextView tv_text_count = ViewHolder.get(convertView,R.id.tv_text_count);

        // Price is shown as plain concatenated text, without money formatting.
        tv_product_price.setText(data.get(position).product.productPrice + "");

        //显示商品数量
        TextView tv_product_count = ViewHolder.get(convertView, R.id.tv_product_count);
        tv_product_count.setText("x" + data.get(position).product.count);

        final RatingBar comment_ratingbar = ViewHolder.get(convertView, R.id.comment_ratingbar);
        // The position is stored as a tag and read back inside the listener, so the callback
        // reports the row the view is bound to when the change happens.
        comment_ratingbar.setTag(position);
        comment_ratingbar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                if (commentChanged != null) {
                    commentChanged.ratingChanged(Integer.parseInt("" + comment_ratingbar.getTag()), (int) rating);
                }
            }
        });

        final EditText et_input_comment = (EditText) convertView.findViewById(R.id.et_input_comment);
        // Same tag scheme as the rating bar, so text changes report the current row.
        et_input_comment.setTag(position);
        et_input_comment.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (commentChanged != null) {
                    commentChanged.textChanged(Integer.parseInt("" + et_input_comment.getTag()), s.toString());
                    // The counter shows the length against 500, e.g. 12 characters gives "12/500";
                    // it updates only when a callback is set.
                    tv_text_count.setText(s.length()+"/500");
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Values are applied after the listeners are attached, so setting them also fires
        // ratingChanged and textChanged with this row's stored levels and contents.
        comment_ratingbar.setRating(data.get(position).levels);
        et_input_comment.setText(data.get(position).contents);
        return convertView;
    }

    /**
     * Receives edits per row; levels is the rating cast to int, so 3.5 stars is reported as 3.
     */
    public interface CommentChanged {
        //星级回调
        void ratingChanged(int position, int levels);

        void textChanged(int position , String contents);

    }
}
