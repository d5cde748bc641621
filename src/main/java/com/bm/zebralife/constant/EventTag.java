/*
 * Holds the string tags that name events. Each value equals its constant's name, so values stay
 * unique as long as the names do, and a logged tag reads the same as in code. Compare tags with
 * equals, since a tag built at runtime need not be the same String instance.
 */
package com.bm.zebralife.constant;

/**
 * The tags of the RxBus events (see EventClass); each names what happened.
 */
public class EventTag {

    /**
     * The constants are in alphabetical order, so a new tag goes in its sorted place. Its value
     * must not repeat an existing one, or the two events could not be told apart.
     */
    public static final String ADD_FOOTPRINT_SUCCESS = "ADD_FOOTPRINT_SUCCESS";
    public static final String ADD_OR_UPDATE_ADDRESS_SUCCESS = "ADD_OR_UPDATE_ADDRESS_SUCCESS";
    public static final String ADD_TALENT_SHOW_LIKE_SUCCESS = "ADD_TALENT_SHOW_LIKE_SUCCESS";
    public static final String ADD_TRANSPORT_INFO_SUCCESS = "ADD_TRANSPORT_INFO_SUCCESS";
    public static final String ALBUM_IMAGE_ADD_SUCCESS = "ALBUM_IMAGE_ADD_SUCCESS";
    public static final String APPLY_PRODUCT_REFUND_SUCCESS = "APPLY_PRODUCT_REFUND_SUCCESS";
    public static final String APPLY_TALENT_IDENTIFICATION_SUCCESS = "APPLY_TALENT_IDENTIFICATION_SUCCESS";
    public static final String CAMPAIGN_ENROLL_SUCCESS = "CAMPAIGN_ENROLL_SUCCESS";
    public static final String CHANGE_MAIN_ACTIVITY_FRAGMENT = "CHANGE_MAIN_ACTIVITY_FRAGMENT";
    public static final String CIRCLE_PUBLISH_SUCCESS = "CIRCLE_PUBLISH_SUCCESS";
    public static final String CLOSE_PUBLISH_TALENT_SHOW = "CLOSE_PUBLISH_TALENT_SHOW";
    public static final String COUPON_CODE_STATUS_CHANGED = "COUPON_CODE_STATUS_CHANGED";
    public static final String COUPON_ORDER_DELETE_SUCCESS = "COUPON_ORDER_DELETE_SUCCESS";
    public static final String COUPON_REFUND_SUCCESS = "COUPON_REFUND_SUCCESS";
    public static final String DELETE_TALENT_SHOW_SUCCESS = "DELETE_TALENT_SHOW_SUCCESS";
    public static final String EXPRESS_ADDRESS_CHOICE_DELETE = "EXPRESS_ADDRESS_CHOICE_DELETE";
    public static final String EXPRESS_ADDRESS_SELECT = "EXPRESS_ADDRESS_SELECT";
    public static final String GIVE_UP_MEDIA_EDIT = "GIVE_UP_MEDIA_EDIT";
    public static final String HATE_LABEL_SELECT_SUCCESS = "HATE_LABEL_SELECT_SUCCESS";
    public static final String LOGIN_OUT = "LOGIN_OUT";
    public static final String LOGIN_SUCCESS = "LOGIN_SUCCESS";
    public static final String MY_INTEREST_SELECT_SUCCESS = "MY_INTEREST_SELECT_SUCCESS";
    public static final String ON_FILTER_CONDITION_GET = "ON_FILTER_CONDITION_GET";
    public static final String OPEN_CITY_SELECT = "OPEN_CITY_SELECT";
    public static final String PRODUCT_ORDER_DELETE_SUCCESS = "PRODUCT_ORDER_DELETE_SUCCESS";
    public static final String PROFESSION_SELECT_SUCCESS = "PROFESSION_SELECT_SUCCESS";
    public static final String TAKE_PIC_WITH_SYSTEM_CAMERA = "TAKE_PIC_WITH_SYSTEM_CAMERA";
    public static final String UPLOAD_FROM_ALBUM = "UPLOAD_FROM_ALBUM";
    public static final String USER_CARE_STATUS_CHANGED = "USER_CARE_STATUS_CHANGED";
    public static final String USER_INFO_CHANGED = "USER_INFO_CHANGED";
    public static final String USER_INFO_SET_SUCCESS = "USER_INFO_SET_SUCCESS";
    public static final String VIDEO_EDIT_FINISH = "VIDEO_EDIT_FINISH";

}
