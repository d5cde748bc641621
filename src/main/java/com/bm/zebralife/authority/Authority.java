package com.bm.zebralife.authority;

import android.content.Context;

import com.bm.zebralife.bean.OrderItem;

import java.util.List;

/**
 * APP权限操作接口
 * 
 */
public interface Authority {

    /**
     * 商品添加到购物车
     * 成功跳转到购物车,
     * 未登录或者未绑定会先跳转登录或者绑定界面
     * @return 是否成功添加
     * */
    public boolean addToShoppingCart(Context context, OrderItem item);

    /**
     * 购物车结算，
     * 成功后跳转到订单确认，
     * 未登录或者未绑定会先跳转登录或者绑定界面
     * @return 是否结算
     * */
    public boolean buyProducts(Context context, List<OrderItem> items);
    
    /**
     * 跳转到购物车界面
     * @return 是否确认跳转
     * */
    public boolean showShoppingCart(Context context);
    
    /**
     * 先行判断是否已登录，未登录不能访问个人中心页面
     * @return 是否确认跳转
     * */
    public boolean showPersonCenter(Context context);
    
    
}
